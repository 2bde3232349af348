package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Hands the file that a picker gave (one address, or none) to a web view that asked for a list.
 */
public final class FileChooserCallback implements ValueCallback {
	private ValueCallback<Uri[]> callback;

	public FileChooserCallback(ValueCallback<Uri[]> callback) {
		this.callback = callback;
	}

	public final void onReceiveValue(Object value) {
		// The picker gives one Uri or null, but the web view wants an array. One address becomes a
		// one-element array, and null passes through as null.
		callback.onReceiveValue(value == null ? null : new Uri[] { (Uri) value });
	}
}
