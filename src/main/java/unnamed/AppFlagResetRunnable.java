/*
 * Runnable that, when run, sets the application's init flag to false through
 * MyApplication.setInitFlag.
 */
package unnamed;

import cn.zhui.client3543567.MyApplication;

public final class AppFlagResetRunnable implements Runnable {
	private MyApplication application;

	public AppFlagResetRunnable(MyApplication application) {
		this.application = application;
	}

	@Override
	public final void run() {
		MyApplication.setInitFlag(application, false);
	}
}
