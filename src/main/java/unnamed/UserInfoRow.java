package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of the user info screen: its title and its group of entries, the first of which a tap
 * runs (ListItemClickListener).
 */
public final class UserInfoRow implements Serializable {
	public String title;
	public Group group;

	UserInfoRow(JSONObject json) {
		title = json.optString("Title");
		// A row without Items gets an empty group, since Group stops at a null array.
		group = new Group(json.optJSONArray("Items"));
	}

	static ArrayList list(JSONArray array) {
		ArrayList rows = new ArrayList();
		// A null array gives an empty list, never null.
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each entry must be an object; a null from optJSONObject fails on the constructor's
			// first read.
			rows.add(new UserInfoRow(array.optJSONObject(i)));
		}
		return rows;
	}

	/** Entries (PersonalCenterMenuItem) that belong together: a row's, or a homepage entry's goods. */
	public static final class Group implements Serializable {
		public ArrayList items = new ArrayList();

		Group(JSONArray array) {
			for (int i = 0; array != null && i < array.length(); i++) {
				items.add(new PersonalCenterMenuItem(array.optJSONObject(i)));
			}
		}
	}
}
