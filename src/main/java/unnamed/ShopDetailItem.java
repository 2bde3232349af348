package unnamed;

import org.json.JSONObject;

/**
 * A reply that the screen needs the status of, and, for a search in a shop, the keyword that the
 * server kept.
 */
public class ShopDetailItem {
	public StatusInfo status;
	public String keyword;

	public ShopDetailItem(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// Keyword is empty when the reply has none.
		keyword = json.optString("Keyword");
	}
}
