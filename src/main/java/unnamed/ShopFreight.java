/*
 * Reads one shop's id and its freight rate from a single JSON object. A missing ShopID reads as 0.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One shop's freight.
 */
public final class ShopFreight {
	public int shopId;
	public FreightRate rate;

	public ShopFreight(JSONObject json) {
		shopId = json.optInt("ShopID");
		rate = new FreightRate(json.optJSONObject("Rate"));
	}
}
