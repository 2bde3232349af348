package unnamed;

import org.json.JSONObject;

/**
 * The number of items in the user's cart.
 */
public final class CartCountModel {
	public StatusInfo status;
	public int count;

	public CartCountModel(JSONObject json) throws Exception {
		// getJSONObject throws when "StatusInfo" is missing, failing the model. A missing "Count"
		// only reads as 0.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		count = json.optInt("Count");
	}
}
