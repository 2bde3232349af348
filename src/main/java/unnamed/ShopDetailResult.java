package unnamed;

import org.json.JSONObject;

/**
 * The reply to a shop's detail request: the shop, or none when the server refused.
 */
public final class ShopDetailResult {
	public StatusInfo status;
	public ShopInfo detail;

	public ShopDetailResult(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// detail stays null on a refused status, even when a Shop object came.
		if (status.success && json.optJSONObject("Shop") != null) {
			detail = new ShopInfo(json.getJSONObject("Shop"));
		}
	}
}
