package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The freight of each shop of the cart to the receiver's city.
 */
public final class FreightResult {
	public StatusInfo status;
	public ArrayList shopFreights = new ArrayList();

	public FreightResult(JSONObject json) throws Exception {
		// StatusInfo is required.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		JSONArray list = json.optJSONArray("Freights");
		// A missing Freights array leaves the list empty. An entry that is not an object throws.
		for (int i = 0; list != null && i < list.length(); i++) {
			shopFreights.add(new ShopFreight(list.getJSONObject(i)));
		}
	}
}
