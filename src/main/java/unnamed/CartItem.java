package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the cart: a shop's row (no name; its count, subtotal, coupons and info lines) or one
 * of its items (name, price, quantity).
 */
public final class CartItem implements Serializable {
	public int shopId;
	public String shopName = "";
	public int itemId;
	/** The item's name; null on a shop's row. */
	public String name;
	public double price;
	public int quantity;
	public String imageUrl = "";
	public String spec = "";
	public String subtotal = "";
	/** The shop's note to the seller, which the order cart gives it. */
	public transient CartItemNote remark;
	public boolean hasCoupons;
	public int tagFlag;
	public String tagText = "";
	public int discountFlag;
	public String discountText = "";
	/** A shop's coupons, and its info lines as {code, name}, the first one its freight. */
	public ArrayList coupons = new ArrayList();
	public ArrayList infos = new ArrayList();

	/** A shop's row. */
	public CartItem(JSONObject shop) throws Exception {
		// ShopID is required, and getInt throws when it is missing. The other shop fields are
		// optional.
		shopId = shop.getInt("ShopID");
		shopName = shop.optString("ShopName");
		tagText = shop.optString("Tag");
		// tagFlag is 1 exactly when the tag text is non-empty.
		tagFlag = tagText.equals("") ? 0 : 1;
		JSONArray list = shop.optJSONArray("Coupons");
		for (int i = 0; list != null && i < list.length(); i++) {
			// getJSONObject throws on an entry that is not an object, so one bad coupon fails the
			// whole shop row.
			coupons.add(new CouponItem(list.getJSONObject(i)));
		}
		hasCoupons = coupons.size() > 0;
		list = shop.optJSONArray("Infos");
		for (int i = 0; list != null && i < list.length(); i++) {
			// Each info is a two-element array, code at index 0 and name at index 1.
			infos.add(new String[] { list.getJSONObject(i).optString("Code"), list.getJSONObject(i).optString("Name") });
		}
	}

	/** A row of one of the shop's items. */
	public CartItem(CartItem shop, JSONObject item) throws Exception {
		// Item rows copy the shop's id and name and keep empty coupons and infos, hasCoupons false
		// and tagFlag 0.
		shopId = shop.shopId;
		shopName = shop.shopName;
		// ItemID, Name, Price and Quantity are required, so a missing or unconvertible value
		// throws and drops the row.
		itemId = item.getInt("ItemID");
		name = item.getString("Name");
		price = item.getDouble("Price");
		quantity = item.getInt("Quantity");
		imageUrl = item.optString("ImageUrl");
		spec = item.optString("Spec");
	}
}
