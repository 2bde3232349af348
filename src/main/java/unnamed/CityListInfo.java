/*
 * Parses one reply into its status and the regions it lists; the StatusInfo object is required and
 * throws when absent, while a missing Cities array leaves the list empty and hasCities false.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The regions directly below one region code.
 */
public final class CityListInfo implements Serializable {
	public StatusInfo status;
	public ArrayList<CityItem> cities = new ArrayList<CityItem>();
	public boolean hasCities;

	public CityListInfo(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Cities");
		for (int i = 0; array != null && i < array.length(); i++) {
			cities.add(new CityItem(array.getJSONObject(i)));
		}
		hasCities = cities.size() > 0;
	}
}
