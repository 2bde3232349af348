/*
 * Retry callback that resets the gallery through CListGalleryView.resetGallery.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGalleryView;

public final class GalleryResetListener implements RetryCallback {
	private CListGalleryView gallery;

	public GalleryResetListener(CListGalleryView gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final void onRetry() {
		CListGalleryView.resetGallery(gallery);
	}
}
