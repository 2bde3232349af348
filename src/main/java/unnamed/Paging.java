package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Where a paged list stands: the page that came, how many pages there are, how many entries.
 */
public final class Paging implements Serializable {
	public int pageIndex;
	public int pageCount;
	public int total;

	/** The paging of a reply, or null when the reply has none. */
	static Paging of(JSONObject json) {
		// Fields missing inside Paging read as 0. Callers get null when the reply has no Paging
		// key.
		Paging paging = null;
		if (json.optJSONObject("Paging") != null) {
			paging = new Paging();
			paging.pageIndex = json.optJSONObject("Paging").optInt("PageIndex");
			paging.pageCount = json.optJSONObject("Paging").optInt("PageCount");
			paging.total = json.optJSONObject("Paging").optInt("Total");
		}
		return paging;
	}
}
