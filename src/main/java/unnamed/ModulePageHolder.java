package unnamed;

import android.app.Activity;
import android.widget.TextView;

/**
 * The native part of a module page: its title, in the page and in the activity's title.
 */
public final class ModulePageHolder {
	public TextView titleView;

	public ModulePageHolder(TextView titleView) {
		this.titleView = titleView;
	}

	/**
	 * The same title goes to the page's title view and to the activity's title.
	 */
	public void bind(ModulePage page, Activity activity) {
		titleView.setText(page.title);
		activity.setTitle(page.title);
	}
}
