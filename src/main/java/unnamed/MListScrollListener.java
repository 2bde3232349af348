package unnamed;

import cn.zhui.client3543567.view.MListView;

/**
 * Loads the menu list's next page once its last row comes into view.
 */
public final class MListScrollListener implements ScrollListener {
	private MListView listView;

	public MListScrollListener(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScroll(int firstVisible, int visibleCount, int totalCount) {
		// Fires only when the list is longer than the screen and its last row is visible, e.g. 5
		// rows visible from 15 of 20.
		if (visibleCount < totalCount && firstVisible + visibleCount == totalCount) {
			MListView.loadMore(listView);
		}
	}
}
