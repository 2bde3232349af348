package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of an action form (ActionView): an edit field, a check box, a button that runs the
 * first of its actions, or a picture (its address in the value) that opens in the image viewer.
 */
public final class ActionGroup implements Serializable {
	/**
	 * Row kinds as sent in Type. A missing Type reads as 0, which is none of these.
	 */
	public static final int EDIT = 1, CHECK = 2, BUTTON = 3, IMAGE = 4;
	public int type;
	public String title;
	/** The name the row's value is sent under. */
	public String name;
	public String value;
	public ArrayList actions;

	public ActionGroup(JSONObject json) {
		type = json.optInt("Type");
		title = json.optString("Title");
		name = json.optString("Name");
		value = json.optString("Value");
		// A missing Actions array gives an empty list, never null.
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
