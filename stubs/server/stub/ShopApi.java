/*
 * Stand-in server (see StubServer): the shops of data.json's "Shops" (name, pictures, categories,
 * items, users), the search of a shop's items a page at a time, each user's last three searches
 * in each shop, and the check of a login string.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShopApi {
	/** The shops by id; tests may add shops or items. */
	public static JSONObject shops;
	/** Each user's last searches in a shop, newest first, by login string and shop id. */
	public static final Map<String, List<String>> history = new HashMap<String, List<String>>();

	static void register(StubServer server) throws Exception {
		shops = new JSONObject(server.data.getJSONObject("Shops").toString());
		server.route("/weshop/shop/wsindex.json", params -> {
			JSONObject shop = shops.optJSONObject(params.getOrDefault("shopId", ""));
			if (shop == null) {
				return StubServer.reply(false, "店铺不存在");
			}
			return StubServer.reply(true, "").put("Title", shop.getString("Name")).put("Categories", shop.getJSONArray("Categories"))
					.put("Keywords", params.getOrDefault("keywords", ""));
		});
		server.route("/weshop/shop/WsSearchItems.json", ShopApi::search);
		server.route("/weshop/shop/WsShopDetail.json", ShopApi::detail);
		server.route("/weshop/shop/WsShopDetailExtra.json", params -> {
			JSONObject shop = shops.optJSONObject(params.getOrDefault("shopId", ""));
			return shop == null ? StubServer.reply(false, "店铺不存在") : StubServer.reply(true, "").put("Users", shop.getJSONArray("Users"));
		});
		server.route("/weshop/shop/WsShopSearch.json", params -> {
			String keyword = params.getOrDefault("keywords", "").trim();
			if (keyword.equals("")) {
				return StubServer.reply(false, "请输入搜索内容");
			}
			List<String> searches = searches(params);
			searches.add(0, keyword);
			while (searches.size() > 3) {
				searches.remove(3);
			}
			return StubServer.reply(true, "").put("Keyword", keyword);
		});
		server.route("/passport/UserCheck.json", params -> AccountApi.logins.containsKey(params.getOrDefault("LoginStr", ""))
				? StubServer.reply(true, "") : StubServer.reply(false, "请先登录"));
	}

	private static List<String> searches(Map<String, String> params) {
		String key = params.getOrDefault("LoginStr", "") + "/" + params.getOrDefault("shopId", "");
		if (!history.containsKey(key)) {
			history.put(key, new ArrayList<String>());
		}
		return history.get(key);
	}

	/** An item as a list shows it: picture, title, price, and the action that opens its page. */
	static JSONObject item(JSONObject item) throws Exception {
		JSONObject action = new JSONObject().put("Title", item.getString("Title")).put("ActionType", 6001).put("PageType", 2)
				.put("ActionID", item.getInt("ID"));
		return new JSONObject().put("Title", item.getString("Title")).put("Subtitle", item.getString("Price"))
				.put("Price", item.getString("Price")).put("Images", new JSONArray().put("http://127.0.0.1:18080/images/item" + item.getInt("ID") + ".png"))
				.put("Action", action);
	}

	/** The shop's items of the category (0: all) whose titles hold every keyword, one page of them. */
	private static JSONObject search(Map<String, String> params) throws Exception {
		JSONObject shop = shops.optJSONObject(params.getOrDefault("shopId", ""));
		String keywords = params.getOrDefault("keywords", "").trim();
		if (shop == null) {
			return StubServer.reply(false, "店铺不存在");
		} else if (keywords.length() > 20) {
			return StubServer.reply(false, "搜索内容不能超过20个字");
		}
		long category = Long.parseLong(params.getOrDefault("cid", "0"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray items = shop.getJSONArray("Items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			boolean match = category == 0 || item.getLong("CategoryID") == category;
			for (String word : keywords.split("\\s+")) {
				match = match && item.getString("Title").contains(word);
			}
			if (match) {
				found.add(item(item));
			}
		}
		int size = Math.max(1, Integer.parseInt(params.getOrDefault("PageSize", "20")));
		int pageCount = Math.max(1, (found.size() + size - 1) / size);
		int page = Math.min(pageCount, Math.max(1, Integer.parseInt(params.getOrDefault("CurrentPage", "1"))));
		return StubServer.reply(true, "").put("Items", new JSONArray(found.subList((page - 1) * size, Math.min(found.size(), page * size))))
				.put("PageInfo", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount));
	}

	/** The shop's detail page: the shop, its pictures, its first three items and the user's last searches. */
	private static JSONObject detail(Map<String, String> params) throws Exception {
		String id = params.getOrDefault("shopId", "");
		JSONObject shop = shops.optJSONObject(id);
		if (shop == null) {
			return StubServer.reply(false, "店铺不存在");
		}
		JSONArray featured = new JSONArray();
		for (int i = 0; i < Math.min(3, shop.getJSONArray("Items").length()); i++) {
			featured.put(item(shop.getJSONArray("Items").getJSONObject(i)));
		}
		JSONObject info = new JSONObject().put("ShopID", id).put("Name", shop.getString("Name")).put("Summary", shop.getString("Summary"))
				.put("HomepageUid", shop.getString("HomepageUid")).put("OtherUid", shop.getString("OtherUid"))
				.put("ShowCart", shop.getBoolean("ShowCart")).put("LinkAction", shop.getJSONObject("Link"))
				.put("DetailAction", new JSONObject().put("ActionParam", "shopId=" + id));
		return StubServer.reply(true, "").put("Shop", info).put("HideCartCount", shop.optBoolean("HideCartCount"))
				.put("Pictures", shop.getJSONArray("Pictures")).put("Items", featured).put("History", new JSONArray(searches(params)));
	}
}
