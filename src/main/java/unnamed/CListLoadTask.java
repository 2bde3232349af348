package unnamed;

import cn.zhui.client3543567.view.CListView;

/**
 * Loads the article list's current page in the background.
 */
public final class CListLoadTask implements Runnable {
	private CListView view;

	public CListLoadTask(CListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// All the work is in the view's static load, on whichever thread runs this task.
		CListView.load(view);
	}
}
