package unnamed;

import android.content.Context;

import cn.zhui.client3543567.R;

/**
 * Where requests go and the parameters that every request carries.
 */
public final class UrlConfig {
	/** Extension of the server's API paths. */
	public static String extension = "json";
	/** Login string of the current user, sent with every request. */
	public static String loginString = "";
	/** Last known location as "lat,lng", or empty. */
	public static String locationParam = "";

	/** The server's base URL (a setting), followed by the given path. */
	public static String getBaseUrl(Context context, String path) {
		// The path is appended unchanged, so getBaseUrl(context, "") gives the bare server URL.
		return context.getString(R.string.server_url) + path;
	}

	/** The parameters that every request carries, each starting with "&": login, location, app version. */
	public static String getCommonParams(Context context) {
		// Each value is URL-encoded; for the location "31.2,121.4" the parameter is
		// &Location=31.2%2C121.4.
		return "&LoginStr=" + java.net.URLEncoder.encode(loginString) + "&Location="
				+ java.net.URLEncoder.encode(locationParam) + "&Version=" + version(context);
	}

	private static String version(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// A missing package info gives an empty Version instead of failing the request.
			return "";
		}
	}
}
