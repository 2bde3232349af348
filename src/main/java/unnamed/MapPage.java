package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The page that a map shows: its status and its articles with their places.
 */
public final class MapPage implements Serializable {
	public StatusInfo status;
	public ArrayList articles = new ArrayList();

	public MapPage(JSONObject json) {
		// Only opt calls are used and no exception is declared, so missing Articles just leave the
		// list empty.
		status = new StatusInfo(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Articles");
		for (int i = 0; array != null && i < array.length(); i++) {
			articles.add(new ArticleItem(array.optJSONObject(i)));
		}
	}
}
