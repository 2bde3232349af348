package unnamed;

import cn.zhui.client3543567.view.CListView;

/**
 * Loads the list again from its first page, in the background, after a result came back.
 */
final class ReloadTask implements Runnable {
	private ActivityResultHandler owner;

	ReloadTask(ActivityResultHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Page 1 and position -1 restart the list from the top.
		CListView.setPage(owner.gallery, 1);
		CListView.setLastPosition(owner.gallery, -1);
		// run() is called directly, so the load happens on whatever thread runs this task.
		CListView.getLoadTask(owner.gallery).run();
	}
}
