/*
 * Refresh callback that hands the list view's current GalleryInfo back to its activity through
 * applyGalleryInfo.
 */
package unnamed;

import cn.zhui.client3543567.view.CListView;

public final class ListRefreshListener implements RefreshCallback {
	private CListView list;

	public ListRefreshListener(CListView list) {
		this.list = list;
	}
	
	@Override
	public final void onRefresh() {
		CListView.getActivity(list).applyGalleryInfo(
				CListView.getGalleryInfo(list));
	}
}
