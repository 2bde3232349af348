package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GETs to the server: the reply's text, its JSON, or a picture; and form POSTs for its JSON.
 */
public final class HttpClientHelper {
	/**
	 * 20 seconds, used for both connect and read.
	 */
	private static final int DEFAULT_TIMEOUT = 20000;

	/**
	 * Returns the reply's JSON. A timeout of 0 or less means the default one; the two flags are
	 * the callers' (asynchronous, no cache) and change nothing here, where every request is a
	 * plain blocking GET.
	 */
	public static JSONObject request(Context context, String url, int timeout, boolean asynchronous, boolean noCache) throws Exception {
		// Throws when the reply is not a JSON object.
		return new JSONObject(get(context, url, timeout, asynchronous, noCache));
	}

	/** Returns the reply's text. */
	public static String get(Context context, String url, int timeout, boolean asynchronous, boolean noCache) throws Exception {
		// The reply bytes are decoded as UTF-8 whatever charset the server names.
		return new String(download(url, timeout, null), "UTF-8");
	}

	/** Returns the reply's JSON to a POST of the form's fields (name=value pairs joined by '&'). */
	public static JSONObject post(Context context, String url, String form) throws Exception {
		// A timeout of 0 takes the default. The form is sent as given, as UTF-8 bytes, with no
		// escaping here.
		return new JSONObject(new String(download(url, 0, form), "UTF-8"));
	}

	public static Bitmap getBitmap(Context context, String url) throws Exception {
		byte[] data = download(url, 0, null);
		// decodeByteArray returns null when the bytes are not a picture it can read.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** A null form makes a GET. */
	private static byte[] download(String url, int timeout, String form) throws Exception {
		ApiClient.logDebug("HttpClientHelper", url);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Applies the default for 0 or less, e.g. -1 gives 20000 ms.
		connection.setConnectTimeout(timeout > 0 ? timeout : DEFAULT_TIMEOUT);
		connection.setReadTimeout(timeout > 0 ? timeout : DEFAULT_TIMEOUT);
		try {
			if (form != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				OutputStream body = connection.getOutputStream();
				body.write(form.getBytes("UTF-8"));
				body.close();
			}
			// Any status but 200 throws, so 204 or 206 fail too.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode() + ": " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at the end. With a non-empty buffer it does not return 0, so "> 0"
			// works as the end test.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			// Disconnects on every path, including after a throw.
			connection.disconnect();
		}
	}
}
