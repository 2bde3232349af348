/*
 * Stand-in server (see StubServer): the pages of located articles that the maps show, the
 * articles of data.json's "Maps" whose category the request names (all for none).
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

final class MapApi {
	static void register(StubServer server) {
		server.route("/weshop/x/MapPage.json", params -> {
			String category = params.getOrDefault("Category", "");
			JSONArray all = server.data.getJSONObject("Maps").getJSONArray("Articles");
			JSONArray found = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				if (category.equals("") || category.equals(all.getJSONObject(i).getString("Category"))) {
					found.put(all.getJSONObject(i));
				}
			}
			if (found.length() == 0) {
				return StubServer.reply(false, "没有“" + category + "”的地点");
			}
			return new JSONObject().put("StatusInfo", StubServer.status(true, "")).put("Articles", found);
		});
	}
}
