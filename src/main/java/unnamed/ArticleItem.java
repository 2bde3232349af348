package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One article of a page: its actions and its details.
 */
public final class ArticleItem implements Serializable {
	public ArrayList actions;
	public ArticleDetail detail;

	public ArticleItem(JSONObject json) {
		actions = ActionItem.list(json.optJSONArray("Actions"));
		detail = new ArticleDetail(json.optJSONObject("Detail") == null ? new JSONObject() : json.optJSONObject("Detail"));
	}
}
