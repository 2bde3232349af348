package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's delivery addresses, as the server lists them.
 */
public final class ReceiverAddressList implements Serializable {
	public StatusInfo status;
	/** Whether the reply holds the list (it may be empty). */
	public boolean hasData;
	public ArrayList<ReceiverInfo> items = new ArrayList<ReceiverInfo>();

	public ReceiverAddressList(JSONObject json) throws Exception {
		// A reply without StatusInfo throws; Receivers may be missing.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Receivers");
		// hasData tells a reply without "Receivers" (false) from one with an empty list (true,
		// items empty).
		hasData = array != null;
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ReceiverInfo(array.getJSONObject(i)));
		}
	}
}
