package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An action form (ActionView) as the server sends it: its rows and the address, user, token and
 * device it is sent back with; the fields are the values that the view sends (StringPair).
 */
public final class ActionForm implements Serializable {
	public StatusInfo result;
	public String title = "";
	public String param = "";
	/**
	 * The request form's address; the JSON constructor keeps it when Url is missing.
	 */
	public String url = "/weshop/x/SendAction";
	public String userId = "";
	public String token = "";
	public String deviceId = "";
	public ArrayList groups = new ArrayList();
	public ArrayList fields = new ArrayList();

	/** The request for the form that the parameter names, sent from this device. */
	public ActionForm(String param, String deviceId) {
		this.param = param;
		// A null device id becomes empty, since URLEncoder throws on null when the form is sent.
		this.deviceId = deviceId == null ? "" : deviceId;
	}

	public ActionForm(JSONObject json) throws Exception {
		// Throws when StatusInfo is missing; every other key falls back to empty or its default.
		result = new StatusInfo(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		param = json.optString("Param");
		url = json.optString("Url", url);
		userId = json.optString("UserID");
		token = json.optString("Token");
		deviceId = json.optString("DeviceID");
		JSONArray rows = json.optJSONArray("Rows");
		// A missing Rows array leaves groups empty.
		for (int i = 0; rows != null && i < rows.length(); i++) {
			groups.add(new ActionGroup(rows.getJSONObject(i)));
		}
	}
}
