package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3543567.view.CListGalleryView;

/**
 * Gallery selection listener: toggles the sliding menu's touchability by position and starts loading
 * the next page when the last item of the current page is selected.
 */
public final class GalleryItemSelectListener implements
		AdapterView.OnItemSelectedListener {
	private CListGalleryView gallery;
	private GalleryInfo info;
	
	public GalleryItemSelectListener(CListGalleryView gallery,
			GalleryInfo info) {
		this.gallery = gallery;
		this.info = info;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// Only the first item leaves the sliding menu touchable; every other position disables it.
		if (position == 0) {
			CListGalleryView.getActivity(gallery).slidingMenu.setTouchable(true);
		} else {
			CListGalleryView.getActivity(gallery).slidingMenu.setTouchable(false);
		}
		// Triggers on the last index of the loaded pages, e.g. 10 items per page on page 2 means
		// position 19, and only while more pages remain and no load is running.
		if (info.articles.size() * CListGalleryView.getPage(gallery) - 1 == position
				&& CListGalleryView.getPage(gallery) < CListGalleryView.getPageCount(gallery)
				&& !CListGalleryView
						.isLoading(gallery)) {
			CListGalleryView.setRefreshing(gallery,
					false);
			
			// The page counter is advanced before the thread starts, so the load task fetches the
			// new page.
			CListGalleryView.nextPage(gallery);
			
			new Thread(
					CListGalleryView.getLoadTask(gallery))
					.start();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView adapterView) {
	}
}
