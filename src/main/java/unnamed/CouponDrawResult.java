package unnamed;

import org.json.JSONObject;

/**
 * The reply to redeeming a code: its status and, on success, the coupon that it added.
 */
public final class CouponDrawResult {
	public StatusInfo status;
	public CouponItem detail;

	public CouponDrawResult(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// Stays null when the reply has no Coupon, as on a failed redeem.
		if (json.optJSONObject("Coupon") != null) {
			detail = new CouponItem(json.optJSONObject("Coupon"));
		}
	}
}
