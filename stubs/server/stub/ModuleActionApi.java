/*
 * Stand-in server (see StubServer): module pages and action forms. A module page comes
 * from data.json's "Modules", filled in with its visit count and the request's parameters; an action
 * form from "Forms", each copy with a token of its own; a form sent back is checked (its token, the
 * rows it requires) and kept in submissions.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ModuleActionApi {
	/** The forms sent back, in order, with the fields the app sent. */
	public static final List<Map<String, String>> submissions = new ArrayList<Map<String, String>>();
	private static final Map<String, Integer> visits = new HashMap<String, Integer>();
	private static final Set<String> tokens = new HashSet<String>();
	private static int lastToken;

	static void register(StubServer server) {
		server.route("/weshop/x/ModulePage.json", params -> modulePage(server.data.getJSONObject("Modules"), params));
		server.route("/weshop/x/SendAction.json", params -> sendAction(server.data.getJSONObject("Forms"), params));
	}

	private static JSONObject modulePage(JSONObject modules, Map<String, String> params) throws Exception {
		String id = params.get("ModuleID");
		if (!modules.has(id)) {
			return StubServer.reply(false, "页面不存在或已下线");
		}
		visits.put(id, visits.containsKey(id) ? visits.get(id) + 1 : 1);
		JSONObject page = new JSONObject(modules.getJSONObject(id).toString()).put("StatusInfo", StubServer.status(true, ""));
		String html = page.optString("Html").replace("{Visits}", String.valueOf(visits.get(id)));
		for (Map.Entry<String, String> param : params.entrySet()) {
			html = html.replace("{" + param.getKey() + "}", param.getValue());
		}
		return page.put("Html", html);
	}

	private static JSONObject sendAction(JSONObject forms, Map<String, String> params) throws Exception {
		JSONObject form = forms.optJSONObject(String.valueOf(params.get("Param")));
		if (form == null) {
			return failure("表单不存在", true, null);
		}
		if (!form.optBoolean("Open")) {
			return failure("表单尚未开放", false, form.optJSONArray("ClosedActions"));
		}
		if (params.containsKey("ActionID")) {
			if (!tokens.contains(params.get("Token"))) {
				return failure("表单已过期，请重新打开", true, null);
			}
			JSONArray rows = form.getJSONArray("Rows");
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				if (row.optBoolean("Required") && String.valueOf(params.get(row.getString("Name"))).trim().isEmpty()) {
					return failure("请填写" + row.getString("Title"), true, null);
				}
			}
			tokens.remove(params.get("Token"));
			Map<String, String> sent = new HashMap<String, String>(params);
			sent.remove("LoginStr");
			sent.remove("Location");
			submissions.add(sent);
		}
		String token = String.valueOf(++lastToken);
		tokens.add(token);
		return new JSONObject(form.toString()).put("StatusInfo", StubServer.status(true, "")).put("Param", params.get("Param"))
				.put("Url", "/weshop/x/SendAction").put("Token", token).put("UserID", String.valueOf(params.get("LoginStr")))
				.put("DeviceID", String.valueOf(params.get("DeviceID")));
	}

	private static JSONObject failure(String message, boolean noRetry, JSONArray actions) throws Exception {
		return new JSONObject().put("StatusInfo", StubServer.status(false, message).put("NoRetry", noRetry)
				.put("Actions", actions == null ? new JSONArray() : actions));
	}
}
