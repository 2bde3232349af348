package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A place: where it is (degrees as text, empty when unknown) and what its map card shows.
 */
public final class MapItem implements Serializable {
	public String title;
	public String latitude;
	public String longitude;
	public String imageUrl;
	public String content;
	public String address;
	public String phone;

	/**
	 * optString never returns null, so a missing latitude or longitude is an empty string, which
	 * MapMarkerHelper skips.
	 */
	public MapItem(JSONObject json) {
		title = json.optString("Title");
		latitude = json.optString("Latitude");
		longitude = json.optString("Longitude");
		imageUrl = json.optString("ImageUrl");
		content = json.optString("Content");
		address = json.optString("Address");
		phone = json.optString("Phone");
	}
}
