package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's cart as the server lists it: the rows of each shop and its items, with what the order
 * cart needs (the receiver, the linked action, the order's identity).
 */
public final class ShopCartModel implements Serializable {
	public StatusInfo status;
	public String cartId;
	public String symbol;
	/** CartItem rows: each shop's row followed by its items' rows. */
	public ArrayList items = new ArrayList();
	/** Whether the user has saved addresses; receiver is the default one, or null. */
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	public ActionItem linkAction;
	public String orderIdentity;

	public ShopCartModel(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		cartId = json.optString("CartID");
		// A missing symbol falls back to "¥", as in Price.
		symbol = json.optString("Symbol", "¥");
		JSONArray shops = json.optJSONArray("Shops");
		for (int i = 0; shops != null && i < shops.length(); i++) {
			// The shop's row is handed to each of its items, so every item knows its shop.
			CartItem shop = new CartItem(shops.getJSONObject(i));
			items.add(shop);
			// A shop without an Items array throws, and the whole reply fails.
			JSONArray list = shops.getJSONObject(i).getJSONArray("Items");
			for (int j = 0; j < list.length(); j++) {
				items.add(new CartItem(shop, list.getJSONObject(j)));
			}
		}
		// Read apart from receiver, which stays null when the reply holds none.
		hasReceiver = json.optBoolean("HasReceiver");
		if (json.optJSONObject("Receiver") != null) {
			receiver = new ReceiverInfo(json.getJSONObject("Receiver"));
		}
		if (json.optJSONObject("LinkAction") != null) {
			linkAction = new ActionItem(json.getJSONObject("LinkAction"));
		}
		orderIdentity = json.optString("OrderIdentity");
	}
}
