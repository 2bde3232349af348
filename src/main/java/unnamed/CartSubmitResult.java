package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to an order submit: the trade ids of the orders it made (joined by commas),
 * whether they are to be paid, and the pay methods (a JSON array of Type and Title).
 */
public final class CartSubmitResult {
	public StatusInfo status;
	public String tradeIds;
	public boolean needPay;
	public String payTypes;

	public CartSubmitResult(JSONObject json) throws Exception {
		// Throws when StatusInfo is missing; the other fields fall back to empty text or false.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		tradeIds = json.optString("TIDs");
		needPay = json.optBoolean("NeedPay");
		payTypes = json.optString("PayTypeList");
	}
}
