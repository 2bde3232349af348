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
		// Every one-argument log shares the tag ZhuiDebug.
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
		// Unchanged for a null or empty URL, or when both sizes are 0 or less. If only one size
		// is, both are still sent, e.g. h=0.
		if (url == null || url.equals("") || (width <= 0 && height <= 0)) {
			return url;
		}
		// "pic.jpg" with 720 and 0 gives "pic.jpg?w=720&h=0"; "pic.jpg?id=5" gives
		// "pic.jpg?id=5&w=720&h=0".
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	/** The app's data: home menu, actions, display mode, startup ad. */
	public static AppData getAppData(Context context) throws Exception {
		// Here and below, getCommonParams is appended with no separator of its own after the last
		// value.
		return new AppData(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "")
				+ "/app/AppData." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, true, false));
	}

	// content: action forms, module pages and the URL action resolver

	/** Reads a page link into what it asks for (see UrlAction). */
	public static UrlAction resolveUrl(Context context, String link) {
		UrlAction action = new UrlAction();
		action.url = link;
		// The schemes are matched ignoring case. Index 0 gives ACTION; the other two give
		// ACTIONGROUP.
		String[] schemes = { "action:", "actiongroup:", "actionitems:" };
		for (int i = 0; i < schemes.length; i++) {
			if (link.toLowerCase().startsWith(schemes[i])) {
				action.type = i == 0 ? ActionType.ACTION : ActionType.ACTIONGROUP;
				// The value keeps its case and is trimmed: "Action: 42 " gives "42".
				action.value = link.substring(schemes[i].length()).trim();
				return action;
			}
		}
		String base = UrlConfig.getBaseUrl(context, "");
		// Only http and https count as web links; startsWith(base) below is case-sensitive, unlike
		// this check.
		action.isWebUrl = link.toLowerCase().startsWith("http://") || link.toLowerCase().startsWith("https://");
		// A reload is a web link under the base address whose text holds "Jump.aspx?".
		action.reload = action.isWebUrl && link.startsWith(base) && link.indexOf("Jump.aspx?") >= 0;
		// Every link that is not a reload counts as original, non-web links included.
		action.isOrgUrl = !action.reload;
		action.openInWebView = action.isWebUrl && !action.reload;
		action.external = action.isWebUrl && !link.startsWith(base);
		if (action.reload) {
			android.net.Uri uri = android.net.Uri.parse(link);
			// A reload's target comes from its decoded Url and NavID parameters; a missing one
			// becomes empty.
			action.url = uri.getQueryParameter("Url") == null ? "" : uri.getQueryParameter("Url");
			action.navId = uri.getQueryParameter("NavID") == null ? "" : uri.getQueryParameter("NavID");
		}
		return action;
	}

	/** The module's page; the parameters are a query string that is sent as it is. */
	public static ModulePage loadModulePage(Context context, int moduleId, String param) throws Exception {
		// param goes in as is after "&", so it must already be encoded.
		return new ModulePage(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/x/ModulePage."
				+ UrlConfig.extension + "?ModuleID=" + moduleId + "&" + param + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Sends an action form's fields to its address; the reply is the form to show next. */
	public static ActionForm sendAction(Context context, String url, String userId, String token, String deviceId,
			ActionForm form, boolean noCache) throws Exception {
		// Each value must be non-null, since URLEncoder throws on null.
		String query = "UserID=" + URLEncoder.encode(userId, "UTF-8") + "&Token=" + URLEncoder.encode(token, "UTF-8")
				+ "&DeviceID=" + URLEncoder.encode(deviceId, "UTF-8");
		for (int i = 0; i < form.fields.size(); i++) {
			StringPair field = (StringPair) form.fields.get(i);
			// Names and values are both encoded, and fields keep their list order.
			query += "&" + URLEncoder.encode(field.first, "UTF-8") + "=" + URLEncoder.encode(field.second, "UTF-8");
		}
		// Unlike the other requests, the form's own path and extension go through getBaseUrl.
		// noCache is passed through as request's fourth argument.
		return new ActionForm(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, url + "." + UrlConfig.extension)
				+ "?" + query + UrlConfig.getCommonParams(context), 0, true, noCache));
	}

	// address: delivery addresses and the region tree

	/** The current user's delivery addresses. */
	public static ReceiverAddressList getReceiverAddresses(Context context) throws Exception {
		return new ReceiverAddressList(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "")
				+ "/weshop/user/WsReceiverList." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Saves the changed address (found by its id) and answers the status. */
	public static StatusInfo updateReceiver(Context context, ReceiverInfo info) throws Exception {
		// The one-argument encode uses the platform charset, UTF-8 on Android, the same as the
		// explicit calls. Ids and IsDefault go in unencoded.
		String url = UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverUpdate." + UrlConfig.extension
				+ "?ID=" + info.id + "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId
				+ "&postCode=" + URLEncoder.encode(info.postCode) + "&address=" + URLEncoder.encode(info.address)
				+ "&receiverName=" + URLEncoder.encode(info.receiverName)
				+ "&mobileNumber=" + URLEncoder.encode(info.mobileNumber) + "&areaCode=" + URLEncoder.encode(info.areaCode)
				+ "&phoneNumber=" + URLEncoder.encode(info.phoneNumber) + "&phoneExt=" + URLEncoder.encode(info.phoneExt)
				+ "&IsDefault=" + info.isDefault + UrlConfig.getCommonParams(context);
		// Only StatusInfo is read from the reply; a reply without it throws.
		return new StatusInfo(HttpClientHelper.request(context, url, 0, true, false).getJSONObject("StatusInfo"));
	}

	/** The regions below the region of the given code (1 for the provinces). */
	public static CityListInfo getCityList(Context context, int code) throws Exception {
		// Code 1 gives the provinces; a region's code gives the regions under it.
		return new CityListInfo(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "")
				+ "/weshop/user/WsCityList." + UrlConfig.extension + "?Code=" + code + UrlConfig.getCommonParams(context), 0, true, false));
	}

	// maps

	/** The page of located articles that a map shows; the item's parameter names their category. */
	public static MapPage getMapPage(Context context, ActionItem item) throws Exception {
		// The item's parameter is encoded as the category.
		return new MapPage(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/x/MapPage."
				+ UrlConfig.extension + "?Category=" + URLEncoder.encode(item.actionParam, "UTF-8")
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}

	// lists: article list, full list, menu list

	/**
	 * One page of the list that the item names (its ActionParam); a page size of 0 leaves it to
	 * the server.
	 */
	public static GalleryInfo loadList(Context context, ActionItem item, String filter, int page, int pageSize, String extra) throws Exception {
		// filter and extra must be non-null; an empty one is sent as an empty value. pageSize 0
		// leaves the size to the server.
		return new GalleryInfo(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/list/List."
				+ UrlConfig.extension + "?ActionParam=" + URLEncoder.encode(item.actionParam) + "&ZID=" + item.zid
				+ "&Filter=" + URLEncoder.encode(filter) + "&Page=" + page + "&PageSize=" + pageSize + "&Extra="
				+ URLEncoder.encode(extra) + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Removes the article from the list (a favourites list) on the server. */
	public static StatusInfo removeListItem(Context context, ActionItem list, ArticleItem article) throws Exception {
		return new StatusInfo(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/list/RemoveItem."
				+ UrlConfig.extension + "?ActionParam=" + URLEncoder.encode(list.actionParam) + "&ID=" + article.id
				+ UrlConfig.getCommonParams(context), 0, true, false).getJSONObject("StatusInfo"));
	}

	/** One page of the menu list that the param names. */
	public static CouponListModel getCouponList(Context context, String param, int page, int pageSize) throws Exception {
		return new CouponListModel(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/list/MenuList."
				+ UrlConfig.extension + "?Param=" + URLEncoder.encode(param) + "&Page=" + page + "&PageSize=" + pageSize
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}

	// around: nearby shops

	/**
	 * One page of the shops nearest to the request's location (the common Location parameter), of
	 * the category (0 for all) and whose name or address holds the keyword (empty for all).
	 */
	public static ShopListResult fetchAroundShops(Context context, int categoryId, String keyword, int page, int pageSize) throws Exception {
		// Category 0 and an empty keyword match every shop.
		return new ShopListResult(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/shoploc/wsloclist."
				+ UrlConfig.extension + "?CategoryID=" + categoryId + "&Keyword=" + URLEncoder.encode(keyword, "UTF-8")
				+ "&Page=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, true, false));
	}

	// details: content, commodity, weibo and person pages, friend dynamics

	/**
	 * Page n of the page that the ids name (the item's page type tells its kind), its HTML
	 * optimised (noOptimize 0) for the given width; a navigation id and the refresh flag go along.
	 */
	public static PageResult getHtmlPage(Context context, int zid, int actionId, String sourceId, String param, int page,
			int noOptimize, String navId, String refresh, int width, ActionItem item, boolean noCache) throws Exception {
		// The page type comes from the item. Refresh goes in unencoded, so it must be URL-safe
		// text.
		return new PageResult(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/x/Page."
				+ UrlConfig.extension + "?ZID=" + zid + "&ActionID=" + actionId + "&PageType=" + item.pageType + "&SourceID="
				+ URLEncoder.encode(sourceId) + "&Param=" + URLEncoder.encode(param) + "&Page=" + page + "&NoOptimize="
				+ noOptimize + "&NavID=" + URLEncoder.encode(navId) + "&Refresh=" + refresh + "&Width=" + width
				+ UrlConfig.getCommonParams(context), 0, true, noCache));
	}

	/** Page n of a weibo post's comments or reposts (the list's id). */
	public static PageResult loadWeiboList(Context context, String listId, int page, boolean noCache) throws Exception {
		// Only sendAction, getHtmlPage and this call let the caller set the noCache flag; every
		// other request passes false.
		return new PageResult(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/x/WeiboList."
				+ UrlConfig.extension + "?ID=" + URLEncoder.encode(listId) + "&Page=" + page
				+ UrlConfig.getCommonParams(context), 0, true, noCache));
	}

	/** Page n of the current user's friends' feed. */
	public static FriendDynamicData getFriendDynamics(Context context, int page, int pageSize) throws Exception {
		// Arguments are page then pageSize, like the other paged calls except getOrderList.
		return new FriendDynamicData(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/x/FriendDynamic."
				+ UrlConfig.extension + "?Page=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, true, false));
	}

	// comments: item and homepage comments (the param names the list: "&PostID=..&ActionID=..")

	/** One page of the comments that the param names. */
	public static CommentPage fetchComments(Context context, String param, int page, int pageSize) throws Exception {
		// param follows PageSize directly, so it must start with "&", e.g.
		// "&PostID=..&ActionID=..".
		return new CommentPage(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/item/WsCommentList."
				+ UrlConfig.extension + "?Page=" + page + "&PageSize=" + pageSize + param + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/**
	 * Sends a comment on the post (a reply when the comment and user ids are set), with the ids of
	 * uploaded pictures; the extra parameters are sent as they are.
	 */
	public static SendCommentResult sendComment(Context context, long postId, String content, long replyId, long replyUserId,
			long actionId, String picIds, String extra) throws Exception {
		// Content and picture ids are encoded; extra is inserted as is after "&".
		return new SendCommentResult(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/item/WsCommentSend."
				+ UrlConfig.extension + "?PostID=" + postId + "&ActionID=" + actionId + "&Content=" + URLEncoder.encode(content, "UTF-8")
				+ "&ReplyID=" + replyId + "&ReplyUID=" + replyUserId + "&PicIds=" + URLEncoder.encode(picIds, "UTF-8") + "&" + extra
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}

	public static StatusInfo deleteComment(Context context, long commentId) throws Exception {
		// Only StatusInfo is read from the reply.
		return new StatusInfo(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/item/WsCommentDelete."
				+ UrlConfig.extension + "?commentId=" + commentId + UrlConfig.getCommonParams(context), 0, true, false).getJSONObject("StatusInfo"));
	}

	// shop: shop detail page, its extra detail and its searches

	/** The detail page of the shop that the param names ("&shopId=..."). */
	public static DetailData getShopDetail(Context context, String param) throws Exception {
		// param goes in as is after "?", so it must not start with "&".
		return new DetailData(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/shop/WsShopDetail."
				+ UrlConfig.extension + "?" + param + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** The shop's extra detail, as its detail action's param names it. */
	public static DetailResponse fetchShopDetailExtra(Context context, String param) throws Exception {
		return new DetailResponse(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/shop/WsShopDetailExtra."
				+ UrlConfig.extension + "?" + param + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Sends a keyword searched in the shop; the server keeps it among the user's recent ones. */
	public static ShopDetailItem searchShop(Context context, String shopId, String keyword) throws Exception {
		// Both values go through the one-argument encode.
		return new ShopDetailItem(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/shop/WsShopSearch."
				+ UrlConfig.extension + "?shopId=" + URLEncoder.encode(shopId) + "&keywords=" + URLEncoder.encode(keyword)
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Whether the saved login string names a user on the server. */
	public static StatusInfo checkLogin(Context context) throws Exception {
		// Only StatusInfo is read; the saved login goes with the common parameters.
		return new StatusInfo(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/passport/UserCheck."
				+ UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, true, false).getJSONObject("StatusInfo"));
	}

	// cart and pay: shopping cart, order cart, order confirm and payment

	/** The user's cart, with what its order cart needs. */
	public static ShopCartModel getShopCartList(Context context) throws Exception {
		return new ShopCartModel(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsShopCartList."
				+ UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Sets the quantity of the item in the cart. */
	public static StatusInfo updateCartItem(Context context, String cartId, int itemId, int quantity) throws Exception {
		// cartId goes in unencoded.
		return new StatusInfo(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsShopCartUpdate."
				+ UrlConfig.extension + "?CartID=" + cartId + "&ItemID=" + itemId + "&Quantity=" + quantity
				+ UrlConfig.getCommonParams(context), 0, true, false).getJSONObject("StatusInfo"));
	}

	/** The order confirm for the parameters (item, count, coupon, promotion). */
	public static OrderSubmitModel getOrderConfirm(Context context, String params) throws Exception {
		// params go in as is after "?".
		return new OrderSubmitModel(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderConfirm."
				+ UrlConfig.extension + "?" + params + UrlConfig.getCommonParams(context), 0, true, false));
	}

	public static android.app.ProgressDialog showProgress(Context context, String title, String message, boolean cancelable) {
		// An indeterminate spinner; cancelable decides whether back dismisses it.
		return android.app.ProgressDialog.show(context, title, message, true, cancelable);
	}

	public static void showAlert(Context context, String title, String message, int icon) {
		// The OK button has no listener; it only dismisses the dialog.
		new android.app.AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(cn.zhui.client3543567.R.string.ok, null).show();
	}

	// orders: my orders, order detail, order operations and logistics

	/** A page of the user's orders; the param names their state ("FilterType=.."). */
	public static OrderData getOrderList(Context context, String param, int pageSize, int page) throws Exception {
		// Arguments are pageSize then page, the reverse of the other paged calls. param starts the
		// query, e.g. "FilterType=1".
		return new OrderData(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsMyOrderList."
				+ UrlConfig.extension + "?" + param + "&PageSize=" + pageSize + "&Page=" + page + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** The detail of the order that the param names ("OID=.."). */
	public static OrderDetailModel getOrderDetail(Context context, String param) throws Exception {
		return new OrderDetailModel(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderDetail."
				+ UrlConfig.extension + "?" + param + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Has the server do the order operation that the param names ("Op=..&OID=.."). */
	public static StatusInfo runOrderAction(Context context, String param) throws Exception {
		return new StatusInfo(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderAction."
				+ UrlConfig.extension + "?" + param + UrlConfig.getCommonParams(context), 0, true, false).getJSONObject("StatusInfo"));
	}

	/** The shipping records of the order that the param names ("OID=.."). */
	public static LogisticModel getLogistic(Context context, String param) throws Exception {
		return new LogisticModel(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderLogistic."
				+ UrlConfig.extension + "?" + param + UrlConfig.getCommonParams(context), 0, true, false));
	}

	// user: user info and homepages

	/** The signed-in user's info with the rows of the user info screen. */
	public static UserInfoResult getUserInfo(Context context) throws Exception {
		return new UserInfoResult(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsUserInfo."
				+ UrlConfig.extension + "?" + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Page n of the homepage list that the URL names (the homepage, and "&kid=..." for a kind). */
	public static PageResponse getPage(Context context, String url, int page, int pageSize) throws Exception {
		// The URL is used as given, without getBaseUrl, and must already hold a query: "...&kid=3"
		// becomes "...&kid=3&Page=2&PageSize=20".
		return new PageResponse(HttpClientHelper.request(context, url + "&Page=" + page + "&PageSize=" + pageSize
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** The detail of the user of the id (the signed-in user's for an empty id). */
	public static DetailResponse getUserDetail(Context context, String id) throws Exception {
		// An empty id is sent as an empty ID value.
		return new DetailResponse(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/user/WsUserDetail."
				+ UrlConfig.extension + "?ID=" + URLEncoder.encode(id) + UrlConfig.getCommonParams(context), 0, true, false));
	}
}
