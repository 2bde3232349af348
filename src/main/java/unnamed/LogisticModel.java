/*
 * Parses a shipping reply. The StatusInfo object is required. Company and number become empty
 * strings when missing, and a missing Records array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's shipping (LogisticTask): the carrier, the waybill number and the records, oldest first.
 */
public final class LogisticModel implements Serializable {
	public StatusInfo status;
	public String company;
	public String number;
	public ArrayList<OrderSection> records = new ArrayList<OrderSection>();

	public LogisticModel(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		company = json.optString("Company");
		number = json.optString("Number");
		JSONArray list = json.optJSONArray("Records");
		for (int i = 0; list != null && i < list.length(); i++) {
			// Each entry must be a JSON object; getJSONObject throws otherwise, and the whole
			// parse fails.
			records.add(new OrderSection(list.getJSONObject(i)));
		}
	}
}
