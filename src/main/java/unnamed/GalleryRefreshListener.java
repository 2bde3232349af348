/*
 * Refresh callback that hands the gallery's current GalleryInfo back to its activity through
 * applyGalleryInfo, without fetching anything.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGalleryView;

public final class GalleryRefreshListener implements RefreshCallback {
	private CListGalleryView gallery;

	public GalleryRefreshListener(CListGalleryView gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final void onRefresh() {
		CListGalleryView.getActivity(gallery).applyGalleryInfo(
				CListGalleryView.getGalleryInfo(gallery));
	}
}
