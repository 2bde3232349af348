/*
 * Merges a freshly loaded page from the gallery's GalleryInfo into the gallery's article or image
 * list and updates the adapter. When the gallery is refreshing, both lists are emptied first.
 * Otherwise a trailing end-marker item left from the previous page is removed. Articles take
 * precedence, and list items are appended only when the page carries no articles. Page 1 installs
 * a new BannerAdapter or ThumbnailAdapter, later pages reuse the current adapter and notify it,
 * and the run ends by passing the info to the activity and clearing the loading flag.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryUpdateTask implements Runnable {
	private CListGalleryView gallery;

	public GalleryUpdateTask(CListGalleryView gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final void run() {
		// ThumbnailClickListener sets refreshing before it loads, so a tapped thumbnail replaces
		// the lists instead of appending to them.
		if (CListGalleryView.isRefreshing(gallery)) {
			CListGalleryView.getArticleItems(gallery).clear();
			CListGalleryView.getImageItems(gallery).clear();
		} else {
			// A trailing ArticleEndItem marks the tail of the previous page. It is dropped so the
			// new articles follow the real last item: 10 articles plus the marker become 10, and
			// the next 10 then make 20.
			if (CListGalleryView.getArticleItems(gallery).size() > 0
					&& CListGalleryView.getArticleItems(gallery).get(
							CListGalleryView.getArticleItems(gallery).size() - 1) instanceof ArticleEndItem) {
				CListGalleryView.getArticleItems(gallery)
						.remove(CListGalleryView.getArticleItems(gallery).size() - 1);
				// With only one page, the current adapter is told of the removal at once.
				if (CListGalleryView.getPageCount(gallery) == 1) {
					BannerAdapter adapter = (BannerAdapter) CListGalleryView
							.getGalleryWidget(gallery).getAdapter();
					adapter.items = CListGalleryView.getArticleItems(gallery);
					adapter.notifyDataSetChanged();
				}
			}
			if (CListGalleryView.getImageItems(gallery).size() > 0
					&& CListGalleryView.getImageItems(gallery)
							.get(CListGalleryView.getImageItems(gallery).size() - 1) instanceof ListEndItem) {
				CListGalleryView.getImageItems(gallery)
						.remove(CListGalleryView.getImageItems(gallery).size() - 1);
				if (CListGalleryView.getPageCount(gallery) == 1) {
					ThumbnailAdapter adapter = (ThumbnailAdapter) CListGalleryView
							.getGalleryWidget(gallery).getAdapter();
					adapter.items = CListGalleryView.getImageItems(gallery);
					adapter.notifyDataSetChanged();
				}
			}
		}

		// When both lists are empty, the status actions are shown to the user. Otherwise they are
		// only stored on the gallery.
		if (CListGalleryView.getArticleItems(gallery).size() <= 0
				&& CListGalleryView.getImageItems(gallery).size() <= 0) {
			gallery.showActionItems(CListGalleryView.getGalleryInfo(gallery).status.actions);
		} else {
			CListGalleryView.setActionItems(gallery,
					CListGalleryView.getGalleryInfo(gallery).status.actions);
		}
		if (CListGalleryView.getGalleryInfo(gallery).articles.size() > 0) {
			for (ArticleItem article : (ArrayList<ArticleItem>) CListGalleryView.getGalleryInfo(gallery).articles) {
				CListGalleryView.getArticleItems(gallery).add(article);
			}
			int total = CListGalleryView.getGalleryInfo(gallery).paging.total;
			CListGalleryView.getPage(gallery);

			// Beyond page 1 the current adapter is updated in place. If the adapter has the wrong
			// type or is missing, the exception is ignored and the widget stays as it was.
			if (CListGalleryView.getPage(gallery) > 1) {
				try {
					BannerAdapter adapter = (BannerAdapter) CListGalleryView
							.getGalleryWidget(gallery).getAdapter();
					adapter.items = CListGalleryView.getArticleItems(gallery);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				// Page 1 builds a new adapter, which picks up the gallery's list in its
				// constructor.
				CListGalleryView.getGalleryWidget(gallery).setAdapter(
						new BannerAdapter(gallery,
								CListGalleryView.getActivity(gallery)));
			}
		} else if (CListGalleryView.getGalleryInfo(gallery).listItems.size() > 0) {
			for (ListItem listItem : (ArrayList<ListItem>) CListGalleryView.getGalleryInfo(gallery).listItems) {
				CListGalleryView.getImageItems(gallery).add(listItem);
			}
			int total = CListGalleryView.getGalleryInfo(gallery).paging.total;
			CListGalleryView.getPage(gallery);
			if (CListGalleryView.getPage(gallery) > 1) {
				try {
					ThumbnailAdapter adapter = (ThumbnailAdapter) CListGalleryView
							.getGalleryWidget(gallery).getAdapter();
					adapter.items = CListGalleryView.getImageItems(gallery);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				CListGalleryView.getGalleryWidget(gallery).setAdapter(
						new ThumbnailAdapter(gallery,
								CListGalleryView.getActivity(gallery)));
			}
		}

		// The loading flag is cleared last, so an isLoading check elsewhere keeps another page
		// load from starting until this merge is done.
		CListGalleryView.getActivity(gallery).applyGalleryInfo(
				CListGalleryView.getGalleryInfo(gallery));
		CListGalleryView.setLoading(gallery, false);
	}
}
