/*
 * Tap on a thumbnail. It switches the gallery to mode 1, points the gallery's action parameter at
 * the thumbnail's linkId, and starts a fresh load.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListGalleryView;

final class ThumbnailClickListener implements View.OnClickListener {
	private ThumbnailAdapter adapter;
	private ListItem thumb;
	
	ThumbnailClickListener(ThumbnailAdapter adapter, ListItem thumb) {
		this.adapter = adapter;
		this.thumb = thumb;
	}
	
	@Override
	public final void onClick(View view) {
		CListGalleryView.setMode(adapter.gallery, 1);
		// Changes the shared action item, so the GalleryLoadTask started below requests the page
		// for this link.
		CListGalleryView.getActionItem(adapter.gallery).actionParam = thumb.linkId;
		// Refreshing makes GalleryUpdateTask empty both lists, so the loaded page replaces the
		// current items.
		CListGalleryView
				.setRefreshing(adapter.gallery, true);
		// A new loading dialog is made from the view's context and shown before the load starts;
		// GalleryLoadTask dismisses it when the load ends.
		CListGalleryView.setLoadingDialog(adapter.gallery, LoadingDialog.create(view.getContext()));
		CListGalleryView.getLoadingDialog(
				adapter.gallery).show();
		new Thread(CListGalleryView.getLoadTask(adapter.gallery))
				.start();
	}
}
