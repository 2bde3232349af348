package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a menu list: its pictures, title, subtitle (none when the reply has none) and the
 * action that a tap runs.
 */
public final class PersonalCenterMenuItem implements Serializable {
	public ArrayList images = new ArrayList();
	public String title;
	public Subtitle subtitle;
	public ActionItem action;

	public PersonalCenterMenuItem(JSONObject json) {
		JSONArray array = json.optJSONArray("Images");
		for (int i = 0; array != null && i < array.length(); i++) {
			images.add(array.optString(i));
		}
		title = json.optString("Title");
		if (json.has("Subtitle")) {
			// subtitle stays null when the key is absent, but a present empty value still makes
			// one.
			subtitle = new Subtitle(json.optString("Subtitle"));
		}
		// Action is passed as found, null when the reply has none.
		action = new ActionItem(json.optJSONObject("Action"));
	}

	/** The text under an entry's title. */
	public static final class Subtitle implements Serializable {
		private String text;

		Subtitle(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
}
