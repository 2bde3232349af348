package unnamed;

import android.graphics.Color;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A module's page (ModulePageView): HTML shown in a web view, or a native page with its title,
 * background colour and background picture.
 */
public final class ModulePage implements Serializable {
	public StatusInfo status;
	public String html;
	public String title;
	/** 0 keeps the view's own background. */
	public int backgroundColor;
	public String backgroundImageUrl;

	public ModulePage(JSONObject json) throws Exception {
		// StatusInfo is required; without it the constructor throws.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		html = json.optString("Html");
		title = json.optString("Title");
		// A colour string that parseColor cannot read throws out of the constructor. A fully
		// transparent colour also parses to 0 and so keeps the view's own background.
		backgroundColor = json.optString("BackgroundColor").equals("") ? 0 : Color.parseColor(json.optString("BackgroundColor"));
		backgroundImageUrl = json.optString("BackgroundImage");
	}
}
