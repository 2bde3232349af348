/*
 * Wraps an article's Location object as a MapItem.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An article's details: its place.
 */
public final class ArticleDetail implements Serializable {
	public MapItem location;

	public ArticleDetail(JSONObject json) {
		// A missing Location becomes an empty object, so location is never null.
		location = new MapItem(json.optJSONObject("Location") == null ? new JSONObject() : json.optJSONObject("Location"));
	}
}
