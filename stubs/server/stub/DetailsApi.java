/*
 * Stand-in server (see StubServer): pages by page type. A page comes from data.json's
 * "Details.Pages" by its SourceID, else its ActionID: its content, and for an HTML page the part of
 * the asked page number, images sized to the width unless optimisation is off, its visit count and
 * navigation id filled in. A weibo post's comments and reposts come a few at a time from
 * "Details.WeiboLists"; the friends' feed from "Details.Dynamics", for a signed-in user only. The
 * shared link (Share.aspx) answers with its page as plain HTML.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class DetailsApi {
	/** How often each page (by its key) was asked for. */
	public static final Map<String, Integer> visits = new HashMap<String, Integer>();
	static final int LIST_PAGE_SIZE = 3;

	static void register(StubServer server) {
		server.route("/weshop/x/Page.json", params -> page(server.data.getJSONObject("Details").getJSONObject("Pages"), params));
		server.route("/weshop/x/Share.aspx", params -> {
			JSONObject page = server.data.getJSONObject("Details").getJSONObject("Pages").optJSONObject(params.getOrDefault("ActionID", ""));
			JSONObject content = page == null ? new JSONObject().put("Title", "页面不存在或已下线") : page.getJSONObject("Content");
			JSONObject info = content.has("Detail") ? content.getJSONObject("Detail").getJSONObject("Info") : content;
			return "<html><head><meta charset=\"utf-8\"><title>" + info.optString("Title") + "</title></head><body><h1>" + info.optString("Title")
					+ "</h1><p>" + info.optString("Summary") + " " + info.optString("Price") + "</p></body></html>";
		});
		server.route("/weshop/x/WeiboList.json", params -> {
			JSONArray list = server.data.getJSONObject("Details").getJSONObject("WeiboLists").optJSONArray(params.get("ID"));
			if (list == null) {
				return StubServer.reply(false, "列表不存在");
			}
			JSONObject reply = slice(list, Integer.parseInt(params.get("Page")), LIST_PAGE_SIZE);
			JSONObject replyList = new JSONObject().put("Items", reply.remove("Items"));
			if (reply.getJSONObject("Paging").getInt("PageIndex") < reply.getJSONObject("Paging").getInt("PageCount")) {
				replyList.put("NextPage", String.valueOf(reply.getJSONObject("Paging").getInt("PageIndex") + 1));
			}
			return reply.put("Content", new JSONObject().put("ReplyList", replyList));
		});
		server.route("/weshop/x/FriendDynamic.json", params -> {
			if (!AccountApi.logins.containsKey(params.getOrDefault("LoginStr", ""))) {
				return StubServer.reply(false, "请先登录");
			}
			return slice(server.data.getJSONObject("Details").getJSONArray("Dynamics"), Integer.parseInt(params.get("Page")),
					Integer.parseInt(params.get("PageSize")));
		});
	}

	private static JSONObject page(JSONObject pages, Map<String, String> params) throws Exception {
		String key = params.getOrDefault("SourceID", "").equals("") ? params.get("ActionID") : params.get("SourceID");
		if (!pages.has(key)) {
			return StubServer.reply(false, "页面不存在或已下线");
		}
		visits.put(key, visits.getOrDefault(key, 0) + 1);
		JSONObject page = pages.getJSONObject(key);
		JSONObject content = new JSONObject(page.getJSONObject("Content").toString());
		JSONObject reply = new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Content", content);
		JSONArray parts = page.optJSONArray("Parts");
		if (parts != null) {
			int index = Integer.parseInt(params.get("Page"));
			if (index < 1 || index > parts.length()) {
				return StubServer.reply(false, "没有更多内容了");
			}
			String html = parts.getString(index - 1).replace("{Visits}", String.valueOf(visits.get(key)))
					.replace("{NavID}", params.getOrDefault("NavID", ""));
			if ("0".equals(params.get("NoOptimize"))) {
				html = html.replace("<img ", "<img width=\"" + params.get("Width") + "\" ");
			}
			content.put("Html", html);
			reply.put("Paging", new JSONObject().put("PageIndex", index).put("PageCount", parts.length()).put("Total", parts.length()));
		}
		return reply;
	}

	/** Page n of the entries, with its paging. */
	private static JSONObject slice(JSONArray all, int index, int size) throws Exception {
		JSONArray items = new JSONArray();
		for (int i = (index - 1) * size; i < Math.min(all.length(), index * size); i++) {
			items.put(all.get(i));
		}
		return StubServer.reply(true, "").put("Items", items).put("Paging", new JSONObject().put("PageIndex", index)
				.put("PageCount", (all.length() + size - 1) / size).put("Total", all.length()));
	}
}
