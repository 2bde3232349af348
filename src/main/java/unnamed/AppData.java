package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's data from the server: the home menu (items and groups), the display mode, the
 * template, and the startup ad.
 */
public final class AppData {
	public ActionPage status;
	public ArrayList actionItems;
	public ArrayList menuGroups = new ArrayList();
	public Mode mode;
	public int templateId;
	public boolean hideAccount;
	public StartupAd startupAd;

	public AppData(JSONObject json) {
		status = new ActionPage(json.optJSONObject("StatusInfo"));
		actionItems = ActionItem.list(json.optJSONArray("Items"));
		JSONArray groups = json.optJSONArray("Groups");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			menuGroups.add(new MenuGroup(groups.optJSONObject(i)));
		}
		mode = new Mode(json.optJSONObject("Mode"));
		templateId = json.optInt("TemplateID");
		hideAccount = json.optBoolean("HideAccount");
		if (json.optJSONObject("StartupAd") != null) {
			startupAd = new StartupAd(json.optJSONObject("StartupAd"));
		}
	}

	/** How the home screen shows: its type, and the page of the web mode. */
	public static final class Mode {
		public int type;
		public String url;

		Mode(JSONObject json) {
			type = json == null ? 0 : json.optInt("Type");
			url = json == null ? "" : json.optString("Url");
		}
	}

	/**
	 * The ad shown at start: a picture (type 0 clickable, 1 not) on a background colour, shown for
	 * showDuration ms at most once every popupInterval minutes.
	 */
	public static final class StartupAd {
		public int adType;
		public String imageUrl;
		public int backgroundColor;
		public boolean closeOnTouch;
		public int showDuration;
		public int popupInterval;
		public ArrayList actions;

		StartupAd(JSONObject json) {
			adType = json.optInt("Type");
			imageUrl = json.optString("ImageUrl");
			backgroundColor = Color.parseColor(json.optString("BackgroundColor", "#FFFFFF"));
			closeOnTouch = json.optBoolean("CloseOnTouch");
			showDuration = json.optInt("Duration");
			popupInterval = json.optInt("PopupInterval");
			actions = ActionItem.list(json.optJSONArray("Actions"));
		}
	}
}
