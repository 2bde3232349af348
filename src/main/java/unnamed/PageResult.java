package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A page that PageOpenTask opens (ApiClient.getHtmlPage): its status, its content (HTML, a
 * commodity, a weibo post, a person, by page type) and its paging.
 */
public final class PageResult implements Serializable {
	public StatusInfo status;
	public ContentData content;
	public Paging pageInfo;

	public PageResult(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// A missing Content becomes an empty object, so content is never null. pageInfo may be
		// null.
		content = new ContentData(json.optJSONObject("Content") == null ? new JSONObject() : json.optJSONObject("Content"));
		pageInfo = Paging.of(json);
	}
}
