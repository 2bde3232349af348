/*
 * Stand-in server (see StubServer): the options list's requests. Log out ends the request's login;
 * the update check compares the newest version (data.json "Settings"."Update") with the app's;
 * the new-content check hands out the newest item past the last one the app saw; each shake of a
 * user gets the next of the shake results in turn.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class SettingsApi {
	/** The newest version and its download, the new content items and the shake results. */
	public static JSONObject latest;
	public static JSONArray newContent;
	private static JSONArray shakes;
	private static final Map<String, Integer> shakeCounts = new HashMap<String, Integer>();

	static void register(StubServer server) {
		JSONObject data = server.data.optJSONObject("Settings");
		latest = data.optJSONObject("Update");
		newContent = data.optJSONArray("NewContent");
		shakes = data.optJSONArray("Shake");
		server.route("/weshop/login/WsUserLogout.json", SettingsApi::logout);
		server.route("/utility/Update.json", SettingsApi::update);
		server.route("/utility/CheckNew.json", SettingsApi::checkNew);
		server.route("/utility/Shake.json", SettingsApi::shake);
	}

	private static JSONObject logout(Map<String, String> p) throws Exception {
		if (AccountApi.logins.remove(p.getOrDefault("LoginStr", "")) == null) {
			return StubServer.reply(false, "尚未登录");
		}
		return StubServer.reply(true, "已注销");
	}

	private static JSONObject update(Map<String, String> p) throws Exception {
		String current = p.getOrDefault("Version", "");
		String newest = latest.getString("Version");
		if (current.isEmpty()) {
			return StubServer.reply(false, "缺少版本号");
		}
		if (compare(newest, current) <= 0) {
			return StubServer.reply(false, "已是最新版本");
		}
		return StubServer.reply(true, "").put("NewVersion", newest).put("CurrentVersion", current)
				.put("DownloadUrl", latest.getString("DownloadUrl"));
	}

	/** Compares dotted version numbers part by part. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static JSONObject checkNew(Map<String, String> p) throws Exception {
		long last = Long.parseLong(p.getOrDefault("LastID", "0"));
		JSONObject newest = null;
		for (int i = 0; i < newContent.length(); i++) {
			JSONObject item = newContent.getJSONObject(i);
			if (item.getLong("ID") > last && (newest == null || item.getLong("ID") > newest.getLong("ID"))) {
				newest = item;
			}
		}
		if (newest == null) {
			return StubServer.reply(false, "暂无新内容");
		}
		return StubServer.reply(true, "").put("NewLastID", newest.getLong("ID")).put("NewContent", newest.getString("Content"))
				.put("SCID", newest.getInt("SCID")).put("SoftID", newest.getInt("SoftID"))
				.put("ZhuiType", newest.getInt("ZhuiType")).put("ZhuiID", newest.getInt("ZhuiID"));
	}

	private static JSONObject shake(Map<String, String> p) throws Exception {
		String login = p.getOrDefault("LoginStr", "");
		int count = shakeCounts.getOrDefault(login, 0);
		shakeCounts.put(login, count + 1);
		JSONObject reply = StubServer.reply(true, "");
		reply.getJSONObject("StatusInfo").getJSONArray("Actions").put(shakes.get(count % shakes.length()));
		return reply;
	}
}
