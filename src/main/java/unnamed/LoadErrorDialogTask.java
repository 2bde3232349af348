/*
 * Runs on the UI thread after a failed grid load and shows an alert with the exception's message.
 * The retry button is wired to GridErrorRetryListener and the exit button to ErrorExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListGridView;

final class LoadErrorDialogTask implements Runnable {
	/**
	 * Both button listeners reach the grid view through this field.
	 */
	final GridLoadTask task;
	private Exception error;

	LoadErrorDialogTask(GridLoadTask gridLoadTask, Exception error) {
		task = gridLoadTask;
		this.error = error;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(CListGridView.getActivity(task.gridView))
			.setIcon(R.drawable.tips)
			.setTitle(R.string.loaderror)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.dialog_retry, new GridErrorRetryListener(this))
			.setNegativeButton(R.string.dialog_exit, new ErrorExitListener(this))
			.show();
			
			return;
		} catch (Exception ex) {
			return;
		}
	}
}
