/*
 * Parses one page of the menu list: the required status object, menu entries built from the Items
 * array (none when it is missing), and paging that Paging.of reads from the same JSON.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a menu list (ApiClient.getCouponList): status, entries and paging.
 */
public final class CouponListModel implements Serializable {
	public StatusInfo status;
	public ArrayList items = new ArrayList();
	public Paging paging;

	public CouponListModel(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new PersonalCenterMenuItem(array.optJSONObject(i)));
		}
		paging = Paging.of(json);
	}
}
