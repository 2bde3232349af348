package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A commodity page's detail (DetailViewUpdater): its information with the primary button, the
 * link section, the section of the second button, the icon section and the related items.
 */
public final class CommodityDetail implements Serializable {
	public Section info;
	public Section linkSection;
	public Section buttonSection;
	public Section iconSection;
	/** Articles: a related item's title, picture and actions. */
	public ArrayList gallery;

	public CommodityDetail(JSONObject json) {
		// None of the four parts is ever null.
		info = new Section(json.optJSONObject("Info"));
		linkSection = new Section(json.optJSONObject("Link"));
		buttonSection = new Section(json.optJSONObject("ButtonSection"));
		iconSection = new Section(json.optJSONObject("IconSection"));
		gallery = ContentData.articles(json.optJSONArray("Gallery"));
	}

	/** A part of the page; each part fills the fields that it shows, the others stay empty. */
	public static final class Section implements Serializable {
		public String title;
		public String subtitle;
		public String description;
		public String summary;
		public String price;
		public String originalPrice;
		public String promotion;
		public String note;
		public String remark;
		public String imageUrl;
		/** A bundled drawable's name, else a picture's address. */
		public String icon;
		/** The pictures, at least one entry ("" when there are none). */
		public String[] pictures;
		/** Null when the part has no button. */
		public Button button;
		/** Null when the part runs nothing. */
		public ActionItem action;

		Section(JSONObject json) {
			// A missing part is read as an empty object, so every text field becomes empty text
			// instead of null.
			json = json == null ? new JSONObject() : json;
			title = json.optString("Title");
			subtitle = json.optString("Subtitle");
			description = json.optString("Description");
			summary = json.optString("Summary");
			price = json.optString("Price");
			originalPrice = json.optString("OriginalPrice");
			promotion = json.optString("Promotion");
			note = json.optString("Note");
			remark = json.optString("Remark");
			imageUrl = json.optString("ImageUrl");
			icon = json.optString("Icon");
			JSONArray array = json.optJSONArray("Pictures");
			// Never zero length: with no pictures the array holds one empty string, so pictures[0]
			// can always be read.
			pictures = new String[array == null || array.length() == 0 ? 1 : array.length()];
			for (int i = 0; i < pictures.length; i++) {
				// An empty array gives one entry too, because optString past its end yields empty
				// text.
				pictures[i] = array == null ? "" : array.optString(i);
			}
			// Button and Action stay null when absent, unlike the text fields.
			button = json.optJSONObject("Button") == null ? null : new Button(json.optJSONObject("Button"));
			action = json.optJSONObject("Action") == null ? null : new ActionItem(json.optJSONObject("Action"));
		}
	}

	/** A button: its text, whether it shows, whether it can be pressed, its colour (0 blue, 1 green, 2 red). */
	public static final class Button implements Serializable {
		public String text;
		public boolean visible;
		public boolean disabled;
		public int style;

		Button(JSONObject json) {
			text = json.optString("Text");
			// Visible defaults to true, so a button shows unless the server hides it; Disabled
			// defaults to false.
			visible = json.optBoolean("Visible", true);
			disabled = json.optBoolean("Disabled");
			style = json.optInt("Style");
		}
	}
}
