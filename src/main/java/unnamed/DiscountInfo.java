package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The coupons or the promotions that an order confirm offers: how many apply, the choices, and the
 * chosen one (its title and the amount it takes off).
 */
public final class DiscountInfo implements Serializable {
	public int count;
	public PriceInfo selected;
	public ArrayList items = new ArrayList();

	public DiscountInfo(JSONObject json) {
		count = json.optInt("Count");
		JSONObject chosen = json.optJSONObject("Selected");
		if (chosen != null) {
			// price() sets the label to an empty string, and the line below replaces it with the
			// chosen one's label.
			selected = price(chosen.optString("Value"));
			selected.label = chosen.optString("Label");
		}
		JSONArray list = json.optJSONArray("Items");
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new CouponItem(list.optJSONObject(i)));
		}
	}

	/** The id of the chosen item, or -1 for none. */
	public int selectedId() {
		// Returns the first selected item's id. Any later selected items are ignored.
		for (int i = 0; i < items.size(); i++) {
			if (((CouponItem) items.get(i)).selected) {
				return ((CouponItem) items.get(i)).id;
			}
		}
		return -1;
	}

	static PriceInfo price(String value) {
		// Label and value are set by hand here instead of being read from JSON.
		PriceInfo price = new PriceInfo(null);
		price.label = "";
		price.value = value;
		return price;
	}
}
