package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shop category that the nearby list can be filtered by; id 0 stands for all shops.
 */
public final class CategoryInfo implements Serializable {
	public int id;
	public String name;

	public CategoryInfo(JSONObject json) {
		// A missing ID reads as 0, which means all shops.
		id = json.optInt("ID");
		name = json.optString("Name");
	}
}
