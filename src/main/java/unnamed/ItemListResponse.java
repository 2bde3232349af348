package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a shop's items that a search found (picture, title, price and action each), and the
 * page numbers.
 */
public final class ItemListResponse {
	public StatusInfo status;
	public ArrayList items = new ArrayList();
	public CouponListResult.PageInfo pageInfo;

	public ItemListResponse(JSONObject json) throws Exception {
		// A missing StatusInfo throws and rejects the whole reply; Items and PageInfo may be
		// absent.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new PersonalCenterMenuItem(array.getJSONObject(i)));
		}
		if (json.has("PageInfo")) {
			// pageInfo stays null when the reply has no PageInfo.
			pageInfo = new CouponListResult.PageInfo(json.getJSONObject("PageInfo"));
		}
	}
}
