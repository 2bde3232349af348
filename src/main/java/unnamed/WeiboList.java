package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a weibo post's comments or reposts: its entries (articles: author as title, text as
 * summary) and the next page's number, null on the last page.
 */
public final class WeiboList implements Serializable {
	public ArrayList items;
	public String nextPage;

	public WeiboList(JSONObject json) {
		items = ContentData.articles(json.optJSONArray("Items"));
		// has() tells a missing NextPage (null, the last page) from a present but empty one, which
		// gives "".
		nextPage = json.has("NextPage") ? json.optString("NextPage") : null;
	}
}
