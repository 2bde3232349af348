package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A shop's extra detail: the pictures of the users behind the shop, each leading to the user's
 * homepage. A user's detail (ApiClient.getUserDetail) holds the user (header), the pictures of the
 * user's followers and the cursor where that list stands (null for none).
 */
public final class DetailResponse {
	public StatusInfo status;
	public ArrayList images = new ArrayList();
	public PageResponse.Header header;
	public String cursor;

	public DetailResponse(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Users");
		for (int i = 0; array != null && i < array.length(); i++) {
			images.add(new UserImage(array.getJSONObject(i)));
		}
		// header stays null when the reply has no Header.
		if (json.optJSONObject("Header") != null) {
			header = new PageResponse.Header(json.getJSONObject("Header"));
		}
		// The null fallback keeps a missing Cursor as null instead of an empty string.
		cursor = json.optString("Cursor", null);
	}
}
