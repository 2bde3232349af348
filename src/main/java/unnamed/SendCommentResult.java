package unnamed;

import org.json.JSONObject;

/**
 * The reply to a sent comment: its status and the comment as the server stored it.
 */
public final class SendCommentResult extends ShopDetailItem {
	public CommentItem comment;

	public SendCommentResult(JSONObject json) throws Exception {
		super(json);
		// comment stays null when the reply holds no Comment object.
		if (json.optJSONObject("Comment") != null) {
			comment = new CommentItem(json.getJSONObject("Comment"));
		}
	}
}
