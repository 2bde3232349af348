package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One nearby shop: a row of the nearby list (avatar, name, hours, distance, discount mark) and, in
 * its detail, its address, summary, phone, notice and detail page too.
 */
public final class ShopInfo implements Serializable {
	public int id;
	public String name;
	public String imageUrl;
	public String businessHours;
	public String distance;
	/** 1 for a shop that gives a discount (the "折" mark). */
	public int discountType;
	public String address;
	public String summary;
	public String phone;
	public String notice;
	public String detailUrl;

	public ShopInfo(JSONObject json) {
		// Every field uses opt*, so a missing key never throws. Numbers read 0 and strings read
		// empty, so a list row with only ID and Name still parses.
		id = json.optInt("ID");
		name = json.optString("Name");
		imageUrl = json.optString("ImageUrl");
		businessHours = json.optString("Hours");
		distance = json.optString("Distance");
		discountType = json.optInt("Discount");
		address = json.optString("Address");
		summary = json.optString("Summary");
		phone = json.optString("Phone");
		notice = json.optString("Notice");
		detailUrl = json.optString("DetailUrl");
	}
}
