package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the friends' feed (ApiClient.getFriendDynamics): its status and entries (articles:
 * the friend as title, what they did as summary).
 */
public final class FriendDynamicData implements Serializable {
	public StatusInfo status;
	public ArrayList items;

	public FriendDynamicData(JSONObject json) throws Exception {
		// StatusInfo is required.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// Items may be absent, in which case optJSONArray hands null to ContentData.articles.
		items = ContentData.articles(json.optJSONArray("Items"));
	}
}
