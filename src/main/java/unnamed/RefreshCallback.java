package unnamed;

/**
 * Called by BaseActivity when its screen comes to the front again, so that the view hands its
 * state back to the activity.
 */
public interface RefreshCallback {
	void onRefresh();
}
