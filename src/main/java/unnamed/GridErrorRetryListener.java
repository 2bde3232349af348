/*
 * Handles the retry button of the load-error dialog. It shows the grid's progress dialog again and
 * runs the grid's load task on a new background thread, so the same request and page are fetched
 * once more.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.CListGridView;

final class GridErrorRetryListener implements DialogInterface.OnClickListener {
	private LoadErrorDialogTask errorTask;

	GridErrorRetryListener(LoadErrorDialogTask errorDialogTask) {
		errorTask = errorDialogTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGridView.getProgressDialog(errorTask.task.gridView).show();
		new Thread(CListGridView.getLoadTask(errorTask.task.gridView)).start();
	}
}
