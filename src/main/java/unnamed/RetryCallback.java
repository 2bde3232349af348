package unnamed;

/**
 * Asked to load a screen again, as after a failed load.
 */
public interface RetryCallback {
	/**
	 * Called when the user asks to repeat a load that failed.
	 */
	void onRetry();
}
