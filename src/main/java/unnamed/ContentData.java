package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a page holds: its HTML (this page of it), title, summary and picture, its original web
 * address, the actions that its "action:N" links name, what it shares, and by page type the
 * commodity's detail, the weibo post's lists or a page of such a list.
 */
public final class ContentData implements Serializable {
	public String html;
	public String title;
	public String summary;
	public String imageUrl;
	public String orgUrl;
	public ArrayList actions;
	/** Null when the page offers no sharing. */
	public ShareInfo share;
	public CommodityDetail detail;
	public String commentsId;
	public String repostsId;
	public WeiboList replyList;

	public ContentData(JSONObject json) {
		html = json.optString("Html");
		title = json.optString("Title");
		summary = json.optString("Summary");
		imageUrl = json.optString("ImageUrl");
		orgUrl = json.optString("OrgUrl");
		actions = ActionItem.list(json.optJSONArray("Actions"));
		// Share stays null when absent, but detail and replyList are always built, from an empty
		// object when missing.
		share = json.optJSONObject("Share") == null ? null : new ShareInfo(json.optJSONObject("Share"));
		// Never null: a missing Detail gives a detail whose sections all hold empty text.
		detail = new CommodityDetail(json.optJSONObject("Detail") == null ? new JSONObject() : json.optJSONObject("Detail"));
		commentsId = json.optString("CommentsID");
		repostsId = json.optString("RepostsID");
		replyList = new WeiboList(json.optJSONObject("ReplyList") == null ? new JSONObject() : json.optJSONObject("ReplyList"));
	}

	/** The articles of a JSON array; none for a missing array. */
	static ArrayList articles(JSONArray array) {
		// Always a new list, empty for a missing array, so callers need no null check.
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ArticleItem(array.optJSONObject(i)));
		}
		return items;
	}
}
