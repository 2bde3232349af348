package unnamed;

import org.json.JSONObject;

/**
 * How many of the user's orders are in each state: to pay, to ship, to receive, to comment, and
 * refunds.
 */
public final class OrderCountResult {
	public StatusInfo status;
	public int waitPay;
	public int waitShip;
	public int waitReceive;
	public int waitComment;
	public int refund;

	public OrderCountResult(JSONObject json) throws Exception {
		// StatusInfo is required; missing counts read as 0.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		waitPay = json.optInt("WaitPay");
		waitShip = json.optInt("WaitShip");
		waitReceive = json.optInt("WaitReceive");
		waitComment = json.optInt("WaitComment");
		refund = json.optInt("Refund");
	}
}
