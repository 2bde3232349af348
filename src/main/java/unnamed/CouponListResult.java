package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The reply of the coupon list: the user's coupons (one page of them, or all), the other coupons
 * offered to the user, and the page numbers when the list is paged.
 */
public final class CouponListResult {
	public StatusInfo status;
	public ArrayList coupons;
	public ArrayList otherCoupons;
	public PageInfo pageInfo;

	public CouponListResult(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// Both lists are always built and are empty when their array is missing, so neither is
		// ever null.
		coupons = list(json.optJSONArray("Coupons"));
		otherCoupons = list(json.optJSONArray("OtherCoupons"));
		// pageInfo stays null when the reply is not paged, so check it before reading page
		// numbers.
		if (json.optJSONObject("PageInfo") != null) {
			pageInfo = new PageInfo(json.optJSONObject("PageInfo"));
		}
	}

	private static ArrayList list(JSONArray array) {
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new CouponItem(array.optJSONObject(i)));
		}
		return items;
	}

	/** The page that the reply holds, and how many there are. */
	public static final class PageInfo {
		public int currentPage;
		public int pageCount;

		/**
		 * optInt gives 0 when a field is missing or not a number.
		 */
		PageInfo(JSONObject json) {
			currentPage = json.optInt("CurrentPage");
			pageCount = json.optInt("PageCount");
		}
	}
}
