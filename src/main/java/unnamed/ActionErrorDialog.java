/*
 * Shows an alert on the UI thread with the exception's message from a failed action request. Retry
 * reloads through ErrorDialogRetryListener, and Finish closes the activity; both listeners reach
 * the view through owner.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ActionView;

final class ActionErrorDialog implements Runnable {
	private Exception ex;
	final ActionRunner owner;

	ActionErrorDialog(ActionRunner i, Exception e) {
		owner = i;
		ex = e;
	}

	public final void run() {
		try {
			new AlertDialog.Builder(ActionView.getActivity(owner.actionView))
					.setIcon(R.drawable.global_warning_icon)
					.setTitle(R.string.alert_title)
					.setMessage(this.ex.getMessage())
					.setPositiveButton(R.string.retry,
							new ErrorDialogRetryListener(this))
					.setNegativeButton(R.string.finish,
							new ErrorDialogFinishListener(this)).show();
			ActionView.setLoading(owner.actionView, true);
		} catch (java.lang.Exception ex) {
		}
	}
}
