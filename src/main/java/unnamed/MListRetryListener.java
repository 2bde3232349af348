package unnamed;

import cn.zhui.client3543567.view.MListView;

/**
 * Retry callback that loads the menu list again from its first page.
 */
public final class MListRetryListener implements RetryCallback {
	private MListView listView;

	public MListRetryListener(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onRetry() {
		// Calls the list view's reload, so paging restarts at the first page.
		MListView.reload(listView);
	}
}
