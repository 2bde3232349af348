/*
 * Shows a notice or update dialog with the given message. OK and Cancel go to
 * UpdateDialogOkListener and UpdateDialogCancelListener, which read url, notifyId, checkDate and
 * activity from this runnable.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.main;

public final class UpdateDialogRunnable implements Runnable {

	private String message;
	final String url, notifyId, checkDate;
	final main activity;

	public UpdateDialogRunnable(main activity, String url, String message,
			String notifyId, String checkDate) {
		this.activity = activity;
		this.url = url;
		this.message = message;
		this.notifyId = notifyId;
		this.checkDate = checkDate;
	}

	public final void run() {

		String ok = activity.getString(R.string.dialog_ok);
		String cancel = activity.getString(R.string.dialog_cancel);

		// An empty url means there is nothing to open, so the buttons use the know and ignore
		// labels instead of OK and Cancel; url must be non-null.
		if (url.equals(""))
		{
			ok = activity.getString(R.string.dialog_know);
			cancel = activity.getString(R.string.dialog_ignore);
		}

		new AlertDialog.Builder(activity).setIcon(R.drawable.global_warning_icon)
				.setTitle(R.string.dialog_update_title).setMessage(message)
				.setPositiveButton(ok,new UpdateDialogOkListener(this))
				.setNegativeButton(cancel,new UpdateDialogCancelListener(this)).show();

	}
}
