package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A shop's extra detail: the pictures of the users behind the shop, each leading to the user's
 * homepage.
 */
public final class DetailResponse {
	public ActionPage status;
	public ArrayList images = new ArrayList();

	public DetailResponse(JSONObject json) throws Exception {
		status = new ActionPage(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Users");
		for (int i = 0; array != null && i < array.length(); i++) {
			images.add(new ImageItem2(array.getJSONObject(i)));
		}
	}
}
