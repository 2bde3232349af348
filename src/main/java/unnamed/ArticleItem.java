package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An article of a page: picture, title, summary, its details, the actions that a tap runs and the
 * style that a grid or gallery shows it in (null for the plain picture-text cell).
 */
public final class ArticleItem implements Serializable {
	public int id;
	public String title;
	public String summary;
	public String imageUrl;
	public ArrayList actions;
	public ArticleDetail detail;
	public ArticleStyle style;

	public ArticleItem(JSONObject json) {
		// Missing fields fall back to defaults: id 0 and empty strings, never null.
		id = json.optInt("ID");
		title = json.optString("Title");
		summary = json.optString("Summary");
		imageUrl = json.optString("ImageUrl");
		actions = ActionItem.list(json.optJSONArray("Actions"));
		// Without a "Style" object, style stays null, which selects the plain picture-text cell.
		style = json.optJSONObject("Style") == null ? null : new ArticleStyle(json.optJSONObject("Style"));
		// Built from an empty object when "Detail" is absent, so detail is never null.
		detail = new ArticleDetail(json.optJSONObject("Detail") == null ? new JSONObject() : json.optJSONObject("Detail"));
	}
}
