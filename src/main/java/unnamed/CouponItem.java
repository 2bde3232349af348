package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One coupon of the user, or one offered to the user (an offer carries the id of its offer record,
 * which accepting or rejecting names); at checkout, one of a shop's coupons or promotions: type 0 is
 * none, 1 takes the benefit off from the condition's amount up, 3 charges the benefit in tenths.
 */
public final class CouponItem implements Serializable {
	public String title;
	public String description;
	public int logId;
	public ActionItem action;
	public int id;
	public int type;
	public boolean selected;
	public PriceInfo condition;
	public PriceInfo benefit;

	public CouponItem(JSONObject json) {
		title = json.optString("Title");
		description = json.optString("Description");
		// A missing LogID is 0; only a value above 0 marks an offer, which shows accept and
		// reject.
		logId = json.optInt("LogID");
		// Action stays null when absent, while condition and benefit are always parsed, even from
		// empty text.
		if (json.optJSONObject("Action") != null) {
			action = new ActionItem(json.optJSONObject("Action"));
		}
		id = json.optInt("ID");
		type = json.optInt("Type");
		selected = json.optBoolean("Selected");
		condition = DiscountInfo.price(json.optString("Condition"));
		benefit = DiscountInfo.price(json.optString("Benefit"));
	}
}
