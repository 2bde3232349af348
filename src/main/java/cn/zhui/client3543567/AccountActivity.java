package cn.zhui.client3543567;

import android.app.Activity;
import android.os.Handler;

/**
 * What the account screens share: the header title that their layouts set, and the handler that
 * their request threads post results to.
 */
public class AccountActivity extends Activity {
	private Handler handler = new Handler();

	/** The screen's header: its title, and a smaller line under it (may be null). */
	public void setHeaderTitle(String title, String subtitle) {
		setTitle(title);
		// Some themes have no action bar; the subtitle is then dropped and only the title shows.
		if (getActionBar() != null) {
			getActionBar().setSubtitle(subtitle);
		}
	}

	/**
	 * The handler is created with the activity, on the main thread, so request threads that get it
	 * through here post their results to the UI thread.
	 */
	public static Handler getHandler(AccountActivity activity) {
		return activity.handler;
	}
}
