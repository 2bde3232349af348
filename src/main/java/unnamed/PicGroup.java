package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pictures that belong together: a folder of the phone's pictures, or the pictures that the server
 * stored for one upload.
 */
public final class PicGroup implements Serializable {
	public String name;
	public ArrayList pics = new ArrayList();

	public PicGroup(String name) {
		this.name = name;
	}

	/** The pictures of an upload's reply. */
	public PicGroup(JSONObject json) {
		// An upload's group has an empty name.
		name = "";
		JSONArray array = json.optJSONArray("Pics");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each entry must be an object. Its Url becomes the path, typed 1 like a picked
			// picture.
			AlbumItem pic = new AlbumItem(1, array.optJSONObject(i).optString("Url"));
			pic.id = array.optJSONObject(i).optString("ID");
			pics.add(pic);
		}
	}
}
