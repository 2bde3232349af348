package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of nearby shops (ApiClient.fetchAroundShops), nearest first, with its paging, the
 * categories to filter by and the server's feedback line.
 */
public final class ShopListResult implements Serializable {
	public StatusInfo status;
	public ArrayList shops = new ArrayList();
	public ArrayList categories = new ArrayList();
	public Paging pageInfo;
	public String feedback;

	public ShopListResult(JSONObject json) throws Exception {
		// StatusInfo is required; without it the page fails.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Shops");
		// A missing array skips the loop, so the list stays empty rather than null.
		for (int i = 0; array != null && i < array.length(); i++) {
			shops.add(new ShopInfo(array.optJSONObject(i)));
		}
		array = json.optJSONArray("Categories");
		for (int i = 0; array != null && i < array.length(); i++) {
			categories.add(new CategoryInfo(array.optJSONObject(i)));
		}
		// Paging reads its fields from the top level of the reply itself.
		pageInfo = Paging.of(json);
		feedback = json.optString("Feedback");
	}
}
