package unnamed;

import cn.zhui.client3543567.view.CListView;

/**
 * Shows the loaded page of the article list, or the error that ended the load, on the UI thread.
 */
public final class CListUpdateTask implements Runnable {
	private CListView view;
	private Exception error;

	public CListUpdateTask(CListView view, Exception error) {
		this.view = view;
		this.error = error;
	}

	@Override
	public final void run() {
		// Must run on the UI thread; it only hands the load's outcome, error included, to
		// showPage.
		CListView.showPage(view, error);
	}
}
