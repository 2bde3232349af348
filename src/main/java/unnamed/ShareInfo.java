package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * What a page shares (ContentShareClickListener): its title.
 */
public final class ShareInfo implements Serializable {
	public String title;

	public ShareInfo(JSONObject json) {
		// A missing Title gives an empty string.
		title = json.optString("Title");
	}
}
