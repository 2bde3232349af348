package unnamed;

/**
 * Told by ScrollStateListener of each scroll of a list: first visible row, visible rows, all rows.
 */
public interface ScrollListener {
	/**
	 * Counts are rows; firstVisible is a zero-based position, as in AbsListView.
	 */
	void onScroll(int firstVisible, int visibleCount, int totalCount);
}
