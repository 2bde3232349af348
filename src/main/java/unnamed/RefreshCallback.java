package unnamed;

/**
 * Called by the screen's host when the screen is to refresh itself.
 */
public interface RefreshCallback {
	void onRefresh();
}
