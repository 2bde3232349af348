/*
 * Stand-in server (see StubServer): the user info and the users' homepages. Keeps each user's
 * homepage by user id (nickname, avatar, own goods, other entries, followers; those under "User"
 * "Homepages" in data.json to start with, a registered user's under the user's name), answers the
 * signed-in user's info with the rows under "User", counts the user's orders
 * (CheckoutApi.orders) by state, gives a user's detail (followers' pictures) and lists a homepage
 * a page at a time by kind: its other entries (one's own: the user info's rows), its goods (those
 * of the shops whose homepage it is, then its own), the owner's receivers (AddressApi.receivers,
 * on one's own homepage only) and its followers.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserApi {
	/** The homepages by user id; tests may change them. */
	public static final Map<String, JSONObject> homepages = new HashMap<String, JSONObject>();
	/** The order counts' keys, each with the start of the order states that it counts. */
	private static final String[] STATES = { "WaitPay", "待付款", "WaitShip", "待发货", "WaitReceive", "待收货", "WaitComment", "待评价", "Refund", "退" };
	private static JSONObject data;

	public static void register(StubServer server) throws Exception {
		data = server.data.getJSONObject("User");
		server.route("/weshop/user/WsUserInfo.json", params -> name(params) == null ? login() : info(name(params)));
		server.route("/weshop/order/wsordernumber.json", params -> name(params) == null ? login() : counts(params.get("LoginStr")));
		server.route("/weshop/user/WsHomepage.json", params -> uid(params, "hpUid") == null ? login() : page(uid(params, "hpUid"), params));
		server.route("/weshop/user/WsUserDetail.json", params -> uid(params, "ID") == null ? login() : detail(uid(params, "ID"), params));
	}

	/** The signed-in user's name, or null. */
	private static String name(Map<String, String> params) {
		return AccountApi.logins.get(params.getOrDefault("LoginStr", ""));
	}

	/** The user id that the parameter names; the signed-in user's own when it is empty (null without one). */
	private static String uid(Map<String, String> params, String key) {
		return params.getOrDefault(key, "").equals("") ? name(params) : params.get(key);
	}

	private static JSONObject login() throws Exception {
		return StubServer.reply(false, "请先登录");
	}

	/** The user's homepage, made when first asked for. */
	public static JSONObject homepage(String uid) throws Exception {
		if (!homepages.containsKey(uid)) {
			JSONObject seed = data.getJSONObject("Homepages").optJSONObject(uid);
			homepages.put(uid, seed != null ? new JSONObject(seed.toString()) : new JSONObject().put("Nickname", uid)
					.put("Avatar", "http://127.0.0.1:" + StubServer.PORT + "/images/avatar_" + uid + ".png"));
		}
		return homepages.get(uid);
	}

	private static JSONObject info(String name) throws Exception {
		JSONObject user = new JSONObject().put("Nickname", homepage(name).getString("Nickname"))
				.put("AvatarUrl", homepage(name).optString("Avatar")).put("Account", name);
		return StubServer.reply(true, "").put("User", user).put("OrderStates", data.getJSONArray("OrderStates")).put("Items", data.getJSONArray("Items"));
	}

	/** The user's orders counted by state; a state that begins with 退 (refund, return) counts as a refund. */
	private static JSONObject counts(String login) throws Exception {
		JSONObject reply = StubServer.reply(true, "");
		for (int i = 0; i < STATES.length; i += 2) {
			int count = 0;
			for (JSONObject order : CheckoutApi.orders.getOrDefault(login, new ArrayList<JSONObject>())) {
				count += order.optString("State").startsWith(STATES[i + 1]) ? 1 : 0;
			}
			reply.put(STATES[i], count);
		}
		return reply;
	}

	/** The user's id, nickname and avatar (none when the homepage has none). */
	private static JSONObject profile(String uid) throws Exception {
		return new JSONObject().put("ID", uid).put("Nickname", homepage(uid).getString("Nickname")).put("Avatar", homepage(uid).opt("Avatar"));
	}

	private static JSONObject header(String uid, Map<String, String> params) throws Exception {
		return new JSONObject().put("IsSelf", uid.equals(name(params))).put("Nickname", homepage(uid).getString("Nickname")).put("Profile", profile(uid));
	}

	/** The homepage's goods: the items of the shops whose homepage it is, then its own. */
	private static List<JSONObject> goods(String uid) throws Exception {
		List<JSONObject> goods = new ArrayList<JSONObject>();
		for (String id : ShopApi.shops.keySet()) {
			JSONArray items = ShopApi.shops.getJSONObject(id).getJSONArray("Items");
			for (int i = 0; uid.equals(ShopApi.shops.getJSONObject(id).optString("HomepageUid")) && i < items.length(); i++) {
				goods.add(ShopApi.item(items.getJSONObject(i)));
			}
		}
		JSONArray own = homepage(uid).optJSONArray("Goods");
		for (int i = 0; own != null && i < own.length(); i++) {
			goods.add(own.getJSONObject(i));
		}
		return goods;
	}

	private static List<String> followers(String uid) throws Exception {
		List<String> followers = new ArrayList<String>();
		JSONArray array = homepage(uid).optJSONArray("Followers");
		for (int i = 0; array != null && i < array.length(); i++) {
			followers.add(array.getString(i));
		}
		return followers;
	}

	/** Page "Page" ("PageSize" a page) of the homepage's entries of the kind "kid" (none: the other entries). */
	private static JSONObject page(String uid, Map<String, String> params) throws Exception {
		String kid = params.getOrDefault("kid", "");
		List<Object> entries = new ArrayList<Object>();
		if (kid.equals("2")) {
			for (JSONObject item : goods(uid)) {
				entries.add(new JSONObject().put("Goods", new JSONObject().put("Items", new JSONArray().put(item))));
			}
		} else if (kid.equals("3")) {
			for (JSONObject receiver : uid.equals(name(params)) ? AddressApi.receivers.getOrDefault(params.get("LoginStr"), new ArrayList<JSONObject>()) : new ArrayList<JSONObject>()) {
				entries.add(new JSONObject().put("Name", receiver.optString("ReceiverName")).put("Phone", receiver.optString("MobileNumber"))
						.put("Address", receiver.optString("FullAddress")).put("IsDefault", receiver.optBoolean("IsDefault")));
			}
		} else if (kid.equals("4")) {
			for (String follower : followers(uid)) {
				JSONArray photos = new JSONArray();
				for (JSONObject item : goods(follower).subList(0, Math.min(3, goods(follower).size()))) {
					photos.put(item.getJSONArray("Images").get(0));
				}
				entries.add(new JSONObject().put("Profile", profile(follower)).put("Photos", photos));
			}
		} else if (uid.equals(name(params))) {
			for (int i = 0; i < data.getJSONArray("Items").length(); i++) {
				entries.add(data.getJSONArray("Items").getJSONObject(i).getJSONArray("Items").get(0));
			}
		} else {
			for (int i = 0; homepage(uid).has("Entries") && i < homepage(uid).getJSONArray("Entries").length(); i++) {
				entries.add(homepage(uid).getJSONArray("Entries").get(i));
			}
		}
		int size = Math.max(1, Integer.parseInt(params.getOrDefault("PageSize", "20")));
		int page = Math.max(1, Integer.parseInt(params.getOrDefault("Page", "1")));
		JSONArray shown = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(entries.size(), page * size); i++) {
			shown.put(entries.get(i));
		}
		JSONObject paging = new JSONObject().put("PageIndex", page).put("PageCount", Math.max(1, (entries.size() + size - 1) / size)).put("Total", entries.size());
		return StubServer.reply(true, "").put("HeaderInfo", header(uid, params)).put("Paging", paging).put(kid.equals("") ? "ExtraItems" : "Items", shown);
	}

	/** Who the user is, the pictures of the followers who have one, and the last of them as the cursor. */
	private static JSONObject detail(String uid, Map<String, String> params) throws Exception {
		JSONArray users = new JSONArray();
		String cursor = null;
		for (String follower : followers(uid)) {
			if (homepage(follower).has("Avatar")) {
				users.put(new JSONObject().put("Uid", follower).put("ImageUrl", homepage(follower).getString("Avatar")));
				cursor = follower;
			}
		}
		return StubServer.reply(true, "").put("Header", header(uid, params)).put("Users", users).put("Cursor", cursor);
	}
}
