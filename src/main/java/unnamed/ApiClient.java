package unnamed;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;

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

	// lists: article list, full list, menu list

	/**
	 * One page of the list that the item names (its ActionParam); a page size of 0 leaves it to
	 * the server.
	 */
	public static GalleryInfo loadList(Context context, ActionItem item, String filter, int page, int pageSize, String extra) throws Exception {
		return new GalleryInfo(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/list/List."
				+ UrlConfig.extension + "?ActionParam=" + URLEncoder.encode(item.actionParam) + "&ZID=" + item.zid
				+ "&Filter=" + URLEncoder.encode(filter) + "&Page=" + page + "&PageSize=" + pageSize + "&Extra="
				+ URLEncoder.encode(extra) + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Removes the article from the list (a favourites list) on the server. */
	public static ActionPage removeListItem(Context context, ActionItem list, ArticleItem article) throws Exception {
		return new ActionPage(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/list/RemoveItem."
				+ UrlConfig.extension + "?ActionParam=" + URLEncoder.encode(list.actionParam) + "&ID=" + article.id
				+ UrlConfig.getCommonParams(context), 0, true, false).getJSONObject("StatusInfo"));
	}

	/** One page of the menu list that the param names. */
	public static CouponListModel getCouponList(Context context, String param, int page, int pageSize) throws Exception {
		return new CouponListModel(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/list/MenuList."
				+ UrlConfig.extension + "?Param=" + URLEncoder.encode(param) + "&Page=" + page + "&PageSize=" + pageSize
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}
}
