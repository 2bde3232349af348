package unnamed;

import android.content.Intent;

/**
 * Told by BaseActivity of the result of a screen that it opened for a result.
 */
public interface ActivityResultCallback {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
