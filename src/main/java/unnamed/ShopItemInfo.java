package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A featured item of a shop's detail page: title, price and the action that a tap runs.
 */
public final class ShopItemInfo implements Serializable {
	public String title;
	public String price;
	public ActionItem action;

	public ShopItemInfo(JSONObject json) throws Exception {
		title = json.optString("Title");
		price = json.optString("Price");
		// Action is required: getJSONObject throws without it and the whole item fails, unlike a
		// missing title or price.
		action = new ActionItem(json.getJSONObject("Action"));
	}
}
