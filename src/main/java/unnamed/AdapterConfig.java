package unnamed;

import android.widget.AbsListView;

/**
 * A list's scroll listener: hands each scroll on to the list's ScrollListener.
 */
public final class AdapterConfig implements AbsListView.OnScrollListener {
	private ScrollListener listener;

	public AdapterConfig(ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		listener.onScroll(firstVisible, visibleCount, totalCount);
	}
}
