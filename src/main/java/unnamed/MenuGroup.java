package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of the home menu: its id, title and action items.
 */
public final class MenuGroup implements Serializable {
	public int id;
	public String title;
	public ArrayList items;

	public MenuGroup(JSONObject json) {
		id = json.optInt("ID");
		title = json.optString("Title");
		// optJSONArray gives null when Items is missing, and ActionItem.list receives that null.
		items = ActionItem.list(json.optJSONArray("Items"));
	}
}
