package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order: its id, title and name (the shop and the state in the list), total price, the seller,
 * its items and the actions that its state offers (the first runs at once, the second after the
 * user confirms it).
 */
public final class OrderGroup implements Serializable {
	public int id;
	public String title;
	public String name;
	public Price price;
	public int sellerUserId;
	public ArrayList items = new ArrayList();
	public ArrayList actions;

	public OrderGroup(JSONObject json) {
		id = json.optInt("ID");
		title = json.optString("Title");
		name = json.optString("Name");
		// The price is built even when "Price" is absent.
		price = new Price(json.optJSONObject("Price"));
		sellerUserId = json.optInt("SellerUserID");
		JSONArray list = json.optJSONArray("Items");
		for (int i = 0; list != null && i < list.length(); i++) {
			// Each item keeps a reference back to this order.
			items.add(new OrderItem(list.optJSONObject(i), this));
		}
		// The order of the actions matters: the list's first and second buttons use index 0 and 1.
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}

	public String getTitle() {
		return title;
	}
}
