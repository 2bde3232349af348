/*
 * Loads one page of list data for a grid view on a background thread and hands the outcome back
 * through the grid's handler. It first sets the loading flag and then stores the result as the
 * grid's page data. A status that is not successful posts a GridLoadFailureTask, while success
 * goes to onLoadComplete. Any exception dismisses the progress dialog, clears the loading flag and
 * posts a LoadErrorDialogTask.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGridView;

public final class GridLoadTask implements Runnable {
	final CListGridView gridView;

	public GridLoadTask(CListGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void run() {
		CListGridView.setLoading(gridView, true);
		
		try {
			// The request, current page and session all come from the grid, and the stored page
			// data is what the later refresh and failure steps read.
			CListGridView.setPageData(gridView, ApiClient.loadList(CListGridView.getActivity(gridView), CListGridView.getRequest(gridView), "", CListGridView.getPage(gridView), 0, CListGridView.getSession(gridView)));
			CListGridView.setBusy(gridView, false);

			if (!CListGridView.getPageData(gridView).status.success) {
				final StatusInfo result = CListGridView.getPageData(gridView).status;
				final String message = CListGridView.getPageData(gridView).status.message;
				final GridLoadFailureTask failureTask = new GridLoadFailureTask(this, result, message);
				// Dialogs must be built on the UI thread, so the failure is posted to the handler
				// rather than shown from this thread.
				CListGridView.getHandler(gridView).post(failureTask);
				
				return;
			} else {
				CListGridView.onLoadComplete(gridView);
			}

			return;
		} catch (Exception ex) {
			CListGridView.getProgressDialog(gridView).dismiss();
			CListGridView.setLoading(gridView, false);
			
			final LoadErrorDialogTask errorTask = new LoadErrorDialogTask(this, ex);
			CListGridView.getHandler(gridView).post(errorTask);
			
			return;
		}
	}
}
