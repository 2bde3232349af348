package unnamed;

import android.content.Intent;

/**
 * Gets the result of a screen that the hosting BaseActivity started for a result.
 */
public interface ActivityResultCallback {
	/**
	 * Same arguments as Activity.onActivityResult: the request code, the result code and the
	 * result data.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
