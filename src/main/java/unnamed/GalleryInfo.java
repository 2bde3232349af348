package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a list (ApiClient.loadList): its status and actions, its articles or else its list
 * items, and its paging.
 */
public final class GalleryInfo {
	public StatusInfo status;
	public ArrayList articles = new ArrayList();
	public ArrayList listItems = new ArrayList();
	public Paging paging;

	public GalleryInfo(JSONObject json) throws Exception {
		// StatusInfo is required.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Articles");
		// Both arrays are always read. Either list stays empty when its array is missing.
		for (int i = 0; array != null && i < array.length(); i++) {
			articles.add(new ArticleItem(array.optJSONObject(i)));
		}
		array = json.optJSONArray("ListItems");
		for (int i = 0; array != null && i < array.length(); i++) {
			listItems.add(new ListItem(array.optJSONObject(i)));
		}
		paging = Paging.of(json);
	}
}
