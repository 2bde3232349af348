package unnamed;

import android.os.Bundle;

/**
 * Called by the host activity when it saves its state, to store the screen's state in the bundle.
 */
public interface SaveStateCallback {
	/**
	 * Stores in the given bundle what the screen needs to be restored.
	 */
	void onSaveState(Bundle bundle);
}
