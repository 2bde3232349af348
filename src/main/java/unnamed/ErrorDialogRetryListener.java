/*
 * Retry button of ActionErrorDialog: shows the progress dialog again, then reruns the view's load
 * task on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.ActionView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
	private ActionErrorDialog owner;
	
	ErrorDialogRetryListener(ActionErrorDialog v){
		owner=v;
	}
	public final void onClick(DialogInterface dialog, int which) {
		ActionView.getProgressDialog(owner.owner.actionView).show();
		new Thread(ActionView.getLoadTask(owner.owner.actionView)).start();

	}
}
