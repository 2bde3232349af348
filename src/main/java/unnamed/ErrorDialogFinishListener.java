/*
 * Finish button of ActionErrorDialog: closes the activity that hosts the ActionView, reached
 * through two owner links.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.ActionView;

final class ErrorDialogFinishListener implements DialogInterface.OnClickListener {
	private ActionErrorDialog owner;
	
	ErrorDialogFinishListener(ActionErrorDialog v){
		owner=v;
	}
	public final void onClick(DialogInterface dialog, int which) {
		ActionView.getActivity(owner.owner.actionView).finish();
	}
}
