package unnamed;

import android.widget.AbsListView;

/**
 * A list's scroll listener: hands each scroll on to the list's ScrollListener.
 */
public final class ScrollStateListener implements AbsListView.OnScrollListener {
	private ScrollListener listener;
	private int scrollState;

	public ScrollStateListener(ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Kept only for getScrollState; the ScrollListener is not told of it.
		this.scrollState = scrollState;
	}

	/** The list's scroll state (0 when it rests). */
	public int getScrollState() {
		return scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		// Every scroll callback is forwarded, whatever the scroll state.
		listener.onScroll(firstVisible, visibleCount, totalCount);
	}
}
