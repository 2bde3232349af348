package unnamed;

/**
 * Tries the automatic registration again after the server refused it.
 */
final class AutoRegisterRetryRunnable implements Runnable {
	private AutoRegisterTask task;

	AutoRegisterRetryRunnable(AutoRegisterTask task) {
		this.task = task;
	}

	public final void run() {
		// A fresh task is built from the old one's context instead of rerunning the old one.
		new AutoRegisterTask(task.context).execute();
	}
}
