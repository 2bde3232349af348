/*
 * Background job that fetches the gallery's current page and sends the outcome on. It marks the
 * gallery as loading and calls ApiClient.loadList with the gallery's action item, page and
 * keyword. It stores the result as the gallery info and closes the loading dialog. An unsuccessful
 * status posts GalleryLoadFailureTask through the gallery's handler, and a successful one goes to
 * showResult. Any exception closes the dialog, clears the loading flag and posts LoadErrorTask.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGalleryView;

public final class GalleryLoadTask implements Runnable {
	final CListGalleryView gallery;

	public GalleryLoadTask(CListGalleryView gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final void run() {
		CListGalleryView.setLoading(gallery, true);
		try {
			CListGalleryView.setGalleryInfo(gallery,
					ApiClient.loadList(
							CListGalleryView.getActivity(gallery),
							CListGalleryView.getActionItem(gallery),
							"", CListGalleryView.getPage(gallery), 0,
							CListGalleryView.getKeyword(gallery)));
			CListGalleryView.setPageLoading(gallery, false);
			CListGalleryView.getLoadingDialog(gallery).dismiss();

			if (!CListGalleryView.getGalleryInfo(gallery).status.success) {
				StatusInfo status = CListGalleryView
						.getGalleryInfo(gallery).status;
				String text = CListGalleryView.getGalleryInfo(gallery).status.message;
				gallery.handler.post(new GalleryLoadFailureTask(this,
						status, text));
			} else {
				CListGalleryView.showResult(gallery);
			}
		} catch (Exception e) {
			CListGalleryView.getLoadingDialog(gallery).dismiss();
			CListGalleryView.setLoading(gallery, false);
			gallery.handler.post(new LoadErrorTask(this, e));
		}
	}
}
