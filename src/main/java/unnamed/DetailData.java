package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop's detail page: the shop, its pictures, its featured items, the user's recent searches in
 * it, and how its cart badge shows.
 */
public final class DetailData implements Serializable {
	public StatusInfo status;
	/** Hides the cart badge even when the cart holds something. */
	public boolean hideCartCount;
	public Shop shop;
	public ArrayList pictures = new ArrayList();
	public ArrayList items = new ArrayList();
	public Search search = new Search();

	public DetailData(JSONObject json) throws Exception {
		// StatusInfo is required. A Shop that lacks either action also throws, failing the whole
		// detail.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// optBoolean defaults to false, so the badge shows unless the server says otherwise.
		hideCartCount = json.optBoolean("HideCartCount");
		JSONObject shop = json.optJSONObject("Shop");
		// shop stays null when the reply has none.
		if (shop != null) {
			this.shop = new Shop(shop);
		}
		JSONArray array = json.optJSONArray("Pictures");
		// A missing array leaves its list empty. Pictures are kept as the address strings the
		// server sent.
		for (int i = 0; array != null && i < array.length(); i++) {
			pictures.add(array.getString(i));
		}
		array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ShopItemInfo(array.getJSONObject(i)));
		}
		// The keywords go into the search's list in the order the server gives them.
		array = json.optJSONArray("History");
		for (int i = 0; array != null && i < array.length(); i++) {
			search.history.add(array.getString(i));
		}
	}

	/** The shop: its ids, the users of its homepages, and the actions of its link and its extra detail. */
	public static final class Shop implements Serializable {
		public String shopId;
		public String name;
		public String summary;
		public String homepageUid;
		public String otherUid;
		public boolean showCart;
		public ActionItem linkAction;
		public ActionItem detailAction;

		Shop(JSONObject json) throws Exception {
			shopId = json.optString("ShopID");
			name = json.optString("Name");
			summary = json.optString("Summary");
			homepageUid = json.optString("HomepageUid");
			otherUid = json.optString("OtherUid");
			showCart = json.optBoolean("ShowCart");
			// Both actions are required, and getJSONObject throws when either is absent.
			linkAction = new ActionItem(json.getJSONObject("LinkAction"));
			detailAction = new ActionItem(json.getJSONObject("DetailAction"));
		}
	}

	/** The user's last keywords in this shop, newest first. */
	public static final class Search implements Serializable {
		public ArrayList history = new ArrayList();
	}
}
