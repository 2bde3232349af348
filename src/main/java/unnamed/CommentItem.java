/*
 * Builds one comment from a JSON object with opt getters only, so a missing key leaves 0, false or
 * an empty string instead of throwing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One comment of a list: its author, time, text, pictures and approvals; deletable when it is the
 * user's own.
 */
public final class CommentItem {
	public long commentId;
	public long userId;
	public String userName;
	public String avatarUrl;
	public int identityType;
	public String time;
	public String content;
	public ArrayList images = new ArrayList();
	public int approveCount;
	/**
	 * Set by the server reply; nothing here checks the comment's userId against the current user.
	 */
	public boolean deletable;

	public CommentItem(JSONObject json) {
		commentId = json.optLong("ID");
		userId = json.optLong("UserID");
		userName = json.optString("UserName");
		avatarUrl = json.optString("AvatarUrl");
		identityType = json.optInt("IdentityType");
		time = json.optString("Time");
		content = json.optString("Content");
		// A missing Images array leaves the list empty; each entry is stored as text, not as a
		// nested object.
		JSONArray array = json.optJSONArray("Images");
		for (int i = 0; array != null && i < array.length(); i++) {
			images.add(array.optString(i));
		}
		approveCount = json.optInt("ApproveCount");
		deletable = json.optBoolean("Deletable");
	}
}
