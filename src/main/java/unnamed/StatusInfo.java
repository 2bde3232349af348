package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status that every reply carries ("StatusInfo"): success, the server's message, the actions
 * it offers, and whether a retry makes sense.
 */
public final class StatusInfo implements Serializable {
	public boolean success;
	/**
	 * The constructor overwrites both initial values.
	 */
	public String message = "";
	public boolean noRetry;
	public ArrayList actions = new ArrayList();

	public StatusInfo(JSONObject json) {
		// A missing Success reads as false, so such a reply counts as failed.
		success = json.optBoolean("Success");
		message = json.optString("Message");
		noRetry = json.optBoolean("NoRetry");
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
