package unnamed;

/**
 * Called when the user asks the screen to load again (BaseActivity's refresh menu entry).
 */
public interface RetryCallback {
	void onRetry();
}
