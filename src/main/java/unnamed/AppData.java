package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's data from the server: the home menu (items and groups), the display mode, the
 * template, the startup ad, the home screen's icon and the latest notice.
 */
public final class AppData {
	/**
	 * status is built even when "StatusInfo" is missing; whatever it gets is passed to StatusInfo
	 * as is.
	 */
	public StatusInfo status;
	public ArrayList actionItems;
	/**
	 * Starts empty, so a response without "Groups" leaves an empty list rather than null.
	 */
	public ArrayList menuGroups = new ArrayList();
	public Mode mode;
	public int templateId;
	public boolean hideAccount;
	public Ad startupAd;
	public Ad icon;
	public Notice notice;

	public AppData(JSONObject json) {
		status = new StatusInfo(json.optJSONObject("StatusInfo"));
		actionItems = ActionItem.list(json.optJSONArray("Items"));
		JSONArray groups = json.optJSONArray("Groups");
		// The null check sits in the loop condition, so a missing "Groups" array adds nothing.
		for (int i = 0; groups != null && i < groups.length(); i++) {
			menuGroups.add(new MenuGroup(groups.optJSONObject(i)));
		}
		// Mode accepts null, so a missing "Mode" gives type 0, an empty url and both flags false.
		mode = new Mode(json.optJSONObject("Mode"));
		templateId = json.optInt("TemplateID");
		hideAccount = json.optBoolean("HideAccount");
		// startupAd, icon and notice stay null when their object is absent, so readers must check
		// them. Ad and Notice need a non-null object.
		if (json.optJSONObject("StartupAd") != null) {
			startupAd = new Ad(json.optJSONObject("StartupAd"));
		}
		if (json.optJSONObject("Icon") != null) {
			icon = new Ad(json.optJSONObject("Icon"));
		}
		if (json.optJSONObject("Notice") != null) {
			notice = new Notice(json.optJSONObject("Notice"));
		}
	}

	/**
	 * How the app shows: its type (2 is the HTML-mode app), the page of the web modes, and whether
	 * the HTML mode has its floating menu and lets it be dragged.
	 */
	public static final class Mode {
		public int type;
		public String url;
		public boolean menuEnabled;
		public boolean dragEnabled;

		Mode(JSONObject json) {
			type = json == null ? 0 : json.optInt("Type");
			url = json == null ? "" : json.optString("Url");
			menuEnabled = json != null && json.optBoolean("Menu");
			dragEnabled = json != null && json.optBoolean("Drag");
		}
	}

	/**
	 * A picture shown over a screen for showDuration ms: the startup ad (type 0 clickable, 1 not, on
	 * a background colour, at most once every popupInterval minutes) or the home screen's icon.
	 */
	public static final class Ad {
		public int adType;
		public String imageUrl;
		public int backgroundColor;
		public boolean closeOnTouch;
		public int showDuration;
		public int popupInterval;
		public ArrayList actions;

		Ad(JSONObject json) {
			adType = json.optInt("Type");
			imageUrl = json.optString("ImageUrl");
			// The white default applies only when the key is absent. A present but unrecognised
			// colour string makes Color.parseColor throw, which fails the whole AppData.
			backgroundColor = Color.parseColor(json.optString("BackgroundColor", "#FFFFFF"));
			closeOnTouch = json.optBoolean("CloseOnTouch");
			showDuration = json.optInt("Duration");
			popupInterval = json.optInt("PopupInterval");
			actions = ActionItem.list(json.optJSONArray("Actions"));
		}
	}

	/** A notice to show once: its id (higher is newer), text, date, and the address it opens. */
	public static final class Notice {
		public int id;
		public String message;
		public String url;
		public String date;

		Notice(JSONObject json) {
			id = json.optInt("ID");
			message = json.optString("Message");
			url = json.optString("Url");
			date = json.optString("Date");
		}
	}
}
