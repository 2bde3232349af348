package unnamed;

import cn.zhui.client3543567.main;

/**
 * Shows the loaded app data on the home screen.
 */
final class MainShowRunnable implements Runnable {
	private main activity;
	private AppData data;

	MainShowRunnable(main activity, AppData data) {
		this.activity = activity;
		this.data = data;
	}

	public final void run() {
		// Runs on the main thread through the handler, so the screen can be updated.
		main.showData(activity, data);
	}
}
