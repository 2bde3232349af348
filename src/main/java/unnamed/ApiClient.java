package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The server's API: each method builds its request, asks the server and parses the reply into its
 * model; also the app's logging and picture-URL helpers.
 */
public final class ApiClient {
	public static void log(String message) {
		Log.i("ZhuiDebug", message);
	}

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logWarning(String tag, String message) {
		Log.w(tag, message);
	}

	public static void logError(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	/**
	 * The picture's URL asking for the given size; a size of 0 leaves that side to the server.
	 */
	public static String getImageUrl(Context context, String url, int width, int height) {
		if (url == null || url.equals("") || (width <= 0 && height <= 0)) {
			return url;
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	/** The app's data: home menu, actions, display mode, startup ad. */
	public static AppData getAppData(Context context) throws Exception {
		return new AppData(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "")
				+ "/app/AppData." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, true, false));
	}

	// maps

	/** The page of located articles that a map shows; the item's parameter names their category. */
	public static MapPage getMapPage(Context context, ActionItem item) throws Exception {
		return new MapPage(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/x/MapPage."
				+ UrlConfig.extension + "?Category=" + java.net.URLEncoder.encode(item.actionParam, "UTF-8")
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}
}
