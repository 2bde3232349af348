package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The floating menu button of a content page: opens the screen's options menu.
 */
public final class OptionsMenuClickListener implements View.OnClickListener {
	private Activity activity;

	public OptionsMenuClickListener(Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Opens the same menu that the activity's menu key would show.
		activity.openOptionsMenu();
	}
}
