package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a new address: its status and the id it gave the address.
 */
public final class AddressSaveResult {
	public StatusInfo status;
	public int id;

	public AddressSaveResult(JSONObject json) throws Exception {
		// Throws when the reply has no StatusInfo.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// A missing ID reads as 0.
		id = json.optInt("ID");
	}
}
