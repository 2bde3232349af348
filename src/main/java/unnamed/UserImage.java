package unnamed;

import org.json.JSONObject;

/**
 * A user's picture and id (the id opens the user's homepage).
 */
public final class UserImage {
	public String uid;
	public String imageUrl;

	public UserImage(JSONObject json) {
		// Missing keys read as empty strings, never null.
		uid = json.optString("Uid");
		imageUrl = json.optString("ImageUrl");
	}
}
