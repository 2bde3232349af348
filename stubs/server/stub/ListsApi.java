/*
 * Stand-in server (see StubServer): the paged lists (articles, list items, menu entries) from
 * data.json's "Lists", kept in memory, and the removal of an article from a favourites list.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public final class ListsApi {
	/** The lists by name, as they stand now. */
	public static JSONObject lists;

	static void register(StubServer server) throws Exception {
		lists = new JSONObject(server.data.getJSONObject("Lists").toString());
		server.route("/weshop/list/List.json", params -> {
			JSONObject list = lists.optJSONObject(params.getOrDefault("ActionParam", ""));
			if (list == null) {
				return StubServer.reply(false, "列表不存在");
			}
			String key = list.has("Articles") ? "Articles" : "ListItems";
			JSONObject reply = page(list.getJSONArray(key), key, params, list.optInt("PageSize", 10));
			reply.getJSONObject("StatusInfo").put("Actions", list.optJSONArray("Actions") == null ? new JSONArray() : list.getJSONArray("Actions"));
			return reply;
		});
		server.route("/weshop/list/RemoveItem.json", params -> {
			JSONObject list = lists.optJSONObject(params.getOrDefault("ActionParam", ""));
			if (list == null || !list.optBoolean("Removable")) {
				return StubServer.reply(false, "该列表不能删除");
			}
			JSONArray articles = list.getJSONArray("Articles");
			for (int i = 0; i < articles.length(); i++) {
				if (String.valueOf(articles.getJSONObject(i).getInt("ID")).equals(params.get("ID"))) {
					articles.remove(i);
					return StubServer.reply(true, "已删除");
				}
			}
			return StubServer.reply(false, "收藏不存在");
		});
		server.route("/weshop/list/MenuList.json", params -> {
			JSONObject list = lists.optJSONObject(params.getOrDefault("Param", ""));
			if (list == null || !list.has("Items")) {
				return StubServer.reply(false, "列表不存在");
			}
			return page(list.getJSONArray("Items"), "Items", params, 10);
		});
	}

	/** The requested page (PageSize 0 means the list's own size) of the entries, with its paging. */
	private static JSONObject page(JSONArray all, String key, Map<String, String> params, int listSize) throws Exception {
		int size = Integer.parseInt(params.getOrDefault("PageSize", "0"));
		size = size > 0 ? size : listSize;
		int page = Math.max(1, Integer.parseInt(params.getOrDefault("Page", "1")));
		JSONArray slice = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) {
			slice.put(all.get(i));
		}
		return StubServer.reply(true, "").put(key, slice).put("Paging", new JSONObject().put("PageIndex", page)
				.put("PageCount", Math.max(1, (all.length() + size - 1) / size)).put("Total", all.length()));
	}
}
