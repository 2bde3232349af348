package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * How a grid or gallery shows an article: its type (1 a product card, others the picture-text
 * cell) and the card's picture, title, prices, tab style and label.
 */
public final class ArticleStyle implements Serializable {
	public int type;
	public Detail detail;

	public ArticleStyle(JSONObject json) {
		// A missing "Type" reads as 0, which is not 1, so such articles get the picture-text cell.
		type = json.optInt("Type");
		// A missing "Detail" still builds an empty Detail, so detail is never null.
		detail = new Detail(json.optJSONObject("Detail") == null ? new JSONObject() : json.optJSONObject("Detail"));
	}

	/** A product card's content. */
	public static final class Detail implements Serializable {
		public String imageUrl;
		public String title;
		/**
		 * Prices are kept as the server's strings, not parsed as numbers. Missing fields become
		 * empty strings and tabStyle 0.
		 */
		public String price;
		public String originalPrice;
		public String label;
		public int tabStyle;

		Detail(JSONObject json) {
			imageUrl = json.optString("ImageUrl");
			title = json.optString("Title");
			price = json.optString("Price");
			originalPrice = json.optString("OriginalPrice");
			label = json.optString("Label");
			tabStyle = json.optInt("TabStyle");
		}
	}
}
