package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An order confirm for one item: the item, the count (up to maxCount), the amount before discounts
 * (goods and freight), the coupons and promotions with the chosen ones, and the action that submits
 * the order as it stands.
 */
public final class OrderSubmitModel implements Serializable {
	public StatusInfo status;
	public int itemId;
	public String title;
	public String symbol;
	public double price;
	public int count;
	public int maxCount;
	public double freight;
	public double amount;
	public DiscountInfo couponInfo;
	public DiscountInfo promotionInfo;
	public ActionItem action;

	public OrderSubmitModel(JSONObject json) throws Exception {
		// StatusInfo is required: getJSONObject throws when it is missing, so the whole model
		// fails.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		itemId = json.optInt("ItemID");
		title = json.optString("Title");
		// Defaults are the ¥ symbol, count and maxCount 1, and price, freight and amount 0.
		symbol = json.optString("Symbol", "¥");
		price = json.optDouble("Price", 0);
		count = json.optInt("Count", 1);
		maxCount = json.optInt("MaxCount", 1);
		freight = json.optDouble("Freight", 0);
		amount = json.optDouble("Amount", 0);
		// A missing Coupons, Promotions or Action becomes an empty object, so these fields are
		// never null.
		couponInfo = new DiscountInfo(json.optJSONObject("Coupons") == null ? new JSONObject() : json.getJSONObject("Coupons"));
		promotionInfo = new DiscountInfo(json.optJSONObject("Promotions") == null ? new JSONObject() : json.getJSONObject("Promotions"));
		action = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.getJSONObject("Action"));
	}
}
