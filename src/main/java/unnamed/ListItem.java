package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An entry of a list that holds no articles: its title and picture.
 */
public final class ListItem implements Serializable {
	public String title;
	public String imageUrl;

	public ListItem(JSONObject json) {
		title = json.optString("Title");
		imageUrl = json.optString("ImageUrl");
	}
}
