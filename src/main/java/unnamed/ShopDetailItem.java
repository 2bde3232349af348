package unnamed;

import org.json.JSONObject;

/**
 * The reply to a search in a shop: its status and the keyword that the server kept.
 */
public final class ShopDetailItem {
	public ActionPage status;
	public String keyword;

	public ShopDetailItem(JSONObject json) throws Exception {
		status = new ActionPage(json.getJSONObject("StatusInfo"));
		keyword = json.optString("Keyword");
	}
}
