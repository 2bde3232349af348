package unnamed;

/**
 * Called by the host activity when it is destroyed, to release what the screen holds.
 */
public interface DestroyCallback {
	/**
	 * Release here whatever the screen holds that would outlive the activity.
	 */
	void onDestroy();
}
