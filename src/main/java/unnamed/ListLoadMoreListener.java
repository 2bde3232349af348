/*
 * Retry callback that asks the list view to load more items, passing the list's own activity.
 */
package unnamed;

import cn.zhui.client3543567.view.CListView;

public final class ListLoadMoreListener implements RetryCallback {
	private CListView list;

	public ListLoadMoreListener(CListView list) {
		this.list = list;
	}
	
	@Override
	public final void onRetry() {
		CListView.loadMoreItems(list, CListView.getActivity(list));
	}
}
