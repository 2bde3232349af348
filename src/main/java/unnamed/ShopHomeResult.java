package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The shop home's reply: the shop's name, its categories (action items whose ActionID is the
 * category id) and the keywords that its item list starts with.
 */
public final class ShopHomeResult implements Serializable {
	public StatusInfo status;
	public String title;
	public String keywords;
	public ArrayList categories;

	public ShopHomeResult(JSONObject json) throws Exception {
		// StatusInfo is required: getJSONObject throws without it, so the whole reply fails.
		// Missing Title or Keywords read as empty strings.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		keywords = json.optString("Keywords");
		// A missing Categories array reaches ActionItem.list as null.
		categories = ActionItem.list(json.optJSONArray("Categories"));
	}
}
