package unnamed;

import org.json.JSONObject;

/**
 * One coupon of the user, or one offered to the user (an offer carries the id of its offer record,
 * which accepting or rejecting names).
 */
public final class CouponItem {
	public String title;
	public String description;
	public int logId;
	public ActionItem action;

	public CouponItem(JSONObject json) {
		title = json.optString("Title");
		description = json.optString("Description");
		logId = json.optInt("LogID");
		if (json.optJSONObject("Action") != null) {
			action = new ActionItem(json.optJSONObject("Action"));
		}
	}
}
