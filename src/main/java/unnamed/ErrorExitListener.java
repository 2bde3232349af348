/*
 * Closes the hosting activity when the exit button of the load-error dialog is pressed. It reaches
 * that activity through the error task, its load task and the load task's grid view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.CListGridView;

final class ErrorExitListener implements DialogInterface.OnClickListener {
	private LoadErrorDialogTask errorTask;

	ErrorExitListener(LoadErrorDialogTask errorDialogTask) {
		errorTask = errorDialogTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGridView.getActivity(errorTask.task.gridView).finish();
	}
}
