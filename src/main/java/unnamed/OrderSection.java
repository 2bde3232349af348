package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A titled block of text: the address and the summary of an order detail, a shipping record (its
 * time as the title).
 */
public final class OrderSection implements Serializable {
	public String title;
	public String name;
	public String detail;
	public String content;

	public OrderSection(JSONObject json) {
		// Title falls back to Time for a shipping record, then to an empty string. Content falls
		// back to Text the same way.
		title = json.optString("Title", json.optString("Time"));
		name = json.optString("Name");
		detail = json.optString("Detail");
		content = json.optString("Content", json.optString("Text"));
	}
}
