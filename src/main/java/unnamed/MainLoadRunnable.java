package unnamed;

import cn.zhui.client3543567.main;

/**
 * Loads the app data in the background, once the user is registered, and hands it to the home
 * screen; a failure shows the error panel and the retry dialog.
 */
public final class MainLoadRunnable implements Runnable {
	private main activity;

	public MainLoadRunnable(main activity) {
		this.activity = activity;
	}

	/**
	 * Runs off the main thread, so every UI change is posted to the handler.
	 */
	public final void run() {
		main.getHandler().post(new ToggleVisibilityRunnable(activity, "show"));
		try {
			// Waits until registration has finished before asking for app data; an interrupt takes
			// the error path.
			main.getLatch().await();
			main.getHandler().post(new MainShowRunnable(activity, ApiClient.getAppData(activity)));
		} catch (Exception e) {
			ApiClient.logError("main", "app data", e);
			main.getHandler().post(new ToggleVisibilityRunnable(activity, "hide"));
			main.getHandler().post(new LoadErrorDialogRunnable(activity, e));
		}
	}
}
