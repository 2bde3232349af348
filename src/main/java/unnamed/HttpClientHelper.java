package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GETs to the server: the reply's text, its JSON, or a picture.
 */
public final class HttpClientHelper {
	private static final int DEFAULT_TIMEOUT = 20000;

	/**
	 * Returns the reply's JSON. A timeout of 0 or less means the default one; the two flags are
	 * the callers' (asynchronous, no cache) and change nothing here, where every request is a
	 * plain blocking GET.
	 */
	public static JSONObject request(Context context, String url, int timeout, boolean asynchronous, boolean noCache) throws Exception {
		return new JSONObject(get(context, url, timeout, asynchronous, noCache));
	}

	/** Returns the reply's text. */
	public static String get(Context context, String url, int timeout, boolean asynchronous, boolean noCache) throws Exception {
		return new String(download(url, timeout), "UTF-8");
	}

	public static Bitmap getBitmap(Context context, String url) throws Exception {
		byte[] data = download(url, 0);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private static byte[] download(String url, int timeout) throws Exception {
		ApiClient.logDebug("HttpClientHelper", url);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout > 0 ? timeout : DEFAULT_TIMEOUT);
		connection.setReadTimeout(timeout > 0 ? timeout : DEFAULT_TIMEOUT);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode() + ": " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
