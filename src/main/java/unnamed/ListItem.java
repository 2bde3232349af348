package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An entry of a list that holds no articles: its title, its picture and the list that it opens
 * (a category, put as the list request's ActionParam).
 */
public final class ListItem implements Serializable {
	public String title;
	public String imageUrl;
	public String linkId;

	/**
	 * optString never returns null, so a missing key leaves an empty string in each field.
	 */
	public ListItem(JSONObject json) {
		title = json.optString("Title");
		imageUrl = json.optString("ImageUrl");
		linkId = json.optString("LinkID");
	}
}
