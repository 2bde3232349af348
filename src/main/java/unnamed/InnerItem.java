package unnamed;

import java.io.Serializable;

/**
 * Carried along when a screen is opened from a menu group: the screen then shows the group's
 * items as tabs (BaseActivity), with the current one selected.
 */
public final class InnerItem implements Serializable {
	/**
	 * Serializable so MapPageTask can pass it as an intent extra; every field must serialize too.
	 */
	public boolean navigation;
	public MenuGroup group;
	public ActionItem current;

	public InnerItem(boolean navigation, MenuGroup group, ActionItem current) {
		this.navigation = navigation;
		this.group = group;
		this.current = current;
	}
}
