package unnamed;

import org.json.JSONObject;

/**
 * A reply that the screen only needs the status of.
 */
public class ShopDetailItem {
	public ActionPage status;

	public ShopDetailItem(JSONObject json) throws Exception {
		status = new ActionPage(json.getJSONObject("StatusInfo"));
	}
}
