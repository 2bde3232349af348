package unnamed;

import org.json.JSONObject;

/**
 * The pay data that the server gives for a pay method: what goes to the method's pay service, and
 * the key that the service's signed answer is checked with.
 */
public final class PayResult {
	public StatusInfo status;
	public String orderInfo;
	public String signKey;

	public PayResult(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// orderInfo is null when the key is absent, unlike signKey, which becomes an empty string.
		orderInfo = json.has("OrderInfo") ? json.getString("OrderInfo") : null;
		signKey = json.optString("SignKey");
	}
}
