/*
 * Shows a load-failure alert with the exception's message. Retry restarts main's content load
 * through LoadErrorRetryListener, and Cancel goes to LoadErrorCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.main;

public final class LoadErrorDialogRunnable implements Runnable {
	final main activity;
	private Exception ex;

	public LoadErrorDialogRunnable(main main, Exception e) {
		activity = main;
		ex = e;
	}

	public final void run() {
		new AlertDialog.Builder(activity).setIcon(R.drawable.global_warning_icon)
				.setTitle(R.string.alert_title).setMessage(ex.getMessage())
				.setPositiveButton(R.string.retry,new LoadErrorRetryListener(this))
				.setNegativeButton(R.string.cancel,new LoadErrorCancelListener(this)).show();
	}
}
