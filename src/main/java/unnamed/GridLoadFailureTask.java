/*
 * Runs on the UI thread to hand a failed load's status to the grid view, which shows it in the
 * grid's activity. The status comes from the grid load task that posted this.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGridView;

/**
 * Shows a failed load result on the UI thread.
 */
final class GridLoadFailureTask implements Runnable {
	private GridLoadTask task;
	private StatusInfo result;
	private String title;

	GridLoadFailureTask(GridLoadTask gridLoadTask, StatusInfo result, String title) {
		task = gridLoadTask;
		this.result = result;
		this.title = title;
	}

	@Override
	public final void run() {
		task.gridView.showResult(CListGridView.getActivity(task.gridView), result);
	}
}
