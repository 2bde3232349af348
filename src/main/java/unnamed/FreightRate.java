package unnamed;

import org.json.JSONObject;

/**
 * A freight: state 1 is a price with its text (the carrier), 0 and -1 a special case that the text
 * tells (-1: no delivery there).
 */
public final class FreightRate {
	public int state;
	public String text;
	public Price price;

	public FreightRate(JSONObject json) {
		// optInt gives 0 when State is missing.
		state = json.optInt("State");
		text = json.optString("Text");
		// A missing Price reads as an empty object, so price is never null.
		price = new Price(json.optJSONObject("Price") == null ? new JSONObject() : json.optJSONObject("Price"));
	}
}
