package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.HtmlModeActivity;
import cn.zhui.client3543567.R;

/**
 * Loads the app data for the HTML-mode app off the main thread: its mode gives the start page and
 * the menu settings, its icon the start icon. Then HtmlModeInitTask sets the screen up; a failure
 * shows its message.
 */
public final class HtmlModeHost implements Runnable {
	final HtmlModeActivity activity;

	public HtmlModeHost(HtmlModeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		AppData data;
		try {
			// This is a network call, so run() must not be on the main thread.
			data = ApiClient.getAppData(activity);
		} catch (Exception e) {
			ApiClient.logError("HtmlMode", "app data", e);
			// The dialog is built here but shown through the handler, on the main thread.
			activity.handler.post(new DialogShowTask(new AlertDialog.Builder(activity).setIcon(R.drawable.global_warning_icon)
					.setTitle(R.string.alert_title).setMessage(R.string.load_failed_network).setPositiveButton(R.string.ok, null)));
			return;
		}
		// config and iconConfig are set before HtmlModeInitTask is posted, so it sees them when it
		// runs.
		activity.config = data.mode;
		activity.iconConfig = data.icon;
		activity.handler.post(new HtmlModeInitTask(this));
		// The icon is optional. Without one, no start icon loads.
		if (data.icon != null) {
			new IconLoadTask(activity, activity, HtmlModeActivity.getFadeView(activity), data.icon.actions)
					.execute(new String[] { data.icon.imageUrl });
		}
	}
}
