package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item of an order. In the order detail a row with goods shows the item (its state, price and
 * actions; a tap opens it with its action), a row without goods shows the order's address and
 * summary.
 */
public final class OrderItem implements Serializable {
	public int itemId;
	public int orderId;
	public String title;
	public String imageUrl;
	public String goods;
	public String status;
	public String description;
	public String totalPrice;
	public ArrayList actions;
	public ActionItem action;
	public OrderGroup order;

	public OrderItem(JSONObject json, OrderGroup order) {
		this.order = order;
		itemId = json.optInt("ItemID");
		orderId = json.optInt("OrderID");
		title = json.optString("Title");
		imageUrl = json.optString("ImageUrl");
		// Goods stays null when the key is absent. A row without goods shows the order's address
		// and summary.
		goods = json.has("Goods") ? json.optString("Goods") : null;
		status = json.optString("Status");
		description = json.optString("Description");
		totalPrice = json.optString("TotalPrice");
		// The first and second buttons of the row use index 0 and 1 of this list.
		actions = ActionItem.list(json.optJSONArray("Actions"));
		// Null when "Action" is absent.
		action = json.has("Action") ? new ActionItem(json.optJSONObject("Action")) : null;
	}
}
