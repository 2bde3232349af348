package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of an item's or a homepage's comments, with the list's paging.
 */
public final class CommentPage {
	public StatusInfo status;
	public Paging pageInfo;
	public ArrayList comments = new ArrayList();

	public CommentPage(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// Paging.of receives the whole response, not a nested object.
		pageInfo = Paging.of(json);
		// A missing Comments array gives an empty page.
		JSONArray array = json.optJSONArray("Comments");
		for (int i = 0; array != null && i < array.length(); i++) {
			comments.add(new CommentItem(array.getJSONObject(i)));
		}
	}
}
