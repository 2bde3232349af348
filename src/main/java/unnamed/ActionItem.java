package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One thing the app can do: its type says which screen opens (MessageHelper.handleAction), the
 * other fields say what that screen loads.
 */
public final class ActionItem implements Serializable {
	public String title = "";
	public int actionType;
	public int zid;
	public int actionId;
	public String sourceId = "";
	public String actionParam = "";
	public boolean keepHistory;
	public int pageType;
	public int moduleId;
	public String iconUrl = "";
	public int iconType;
	public int menuType;
	public boolean isDefault;
	/** How a content page shows its controls: 1 keeps the toolbar, others float them on a touch. */
	public int displayMode;
	/** An evaluation form that posts a comment (with its pictures) instead of finishing an order. */
	public boolean sendAsComment;
	/** A pay action's methods (a JSON array of Type and Title), what its pay request adds, the
	 * result code it closes with, its request timeout and the path before the server's API. */
	public String payTypeList = "";
	public String extraParams = "";
	public int uiControl;
	public int timeout;
	public String basePath = "";
	/** An order operation that the user has confirmed (runs without asking again); an order
	 * detail's action that was sent (its button shows disabled). */
	public boolean confirmed;
	public boolean enabled = true;

	/**
	 * Every field keeps its default: empty strings, zeros, enabled true.
	 */
	public ActionItem() {
	}

	/**
	 * Missing keys read as 0, false or empty. confirmed and enabled are never read from JSON and
	 * keep false and true.
	 */
	public ActionItem(JSONObject json) {
		title = json.optString("Title");
		actionType = json.optInt("ActionType");
		zid = json.optInt("ZID");
		actionId = json.optInt("ActionID");
		sourceId = json.optString("SourceID");
		actionParam = json.optString("ActionParam");
		keepHistory = json.optBoolean("KeepHistory");
		pageType = json.optInt("PageType");
		moduleId = json.optInt("ModuleID");
		iconUrl = json.optString("IconUrl");
		iconType = json.optInt("IconType");
		menuType = json.optInt("MenuType");
		isDefault = json.optBoolean("IsDefault");
		displayMode = json.optInt("DisplayMode");
		sendAsComment = json.optBoolean("SendAsComment");
		payTypeList = json.optString("PayTypeList");
		extraParams = json.optString("ExtraParams");
		uiControl = json.optInt("UIControl");
		timeout = json.optInt("Timeout");
		basePath = json.optString("BasePath");
	}

	/** The action items of a JSON array; none for a missing array. */
	public static ArrayList list(JSONArray array) {
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			// Every entry must be a JSON object; any other entry gives null here, which the
			// constructor cannot read.
			items.add(new ActionItem(array.optJSONObject(i)));
		}
		return items;
	}
}
