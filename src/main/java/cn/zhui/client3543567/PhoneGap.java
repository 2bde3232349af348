package cn.zhui.client3543567;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import unnamed.ApiClient;
import unnamed.AppData;
import unnamed.AdFadeOutRunnable;
import unnamed.PrefsStore;
import unnamed.StartupAdTask;

/**
 * The launcher: loads the app data, shows the startup ad when it is due (StartupAdTask), opens the
 * home screen, then opens the "url" extra if one was given.
 */
public class PhoneGap extends Activity {
	private static CountDownLatch adLoadLatch;
	private static CountDownLatch adCloseLatch;

	public Handler handler = new Handler();
	public AppData.Ad adConfig;
	/** The app data says the app is an HTML-mode app (mode type 2): HtmlModeActivity is its home. */
	public boolean htmlMode;
	public LinearLayout adLayout;
	public ImageView adImage;
	private FrameLayout contentRoot;
	private PrefsStore prefs;
	private boolean adShown;
	private Runnable hideAdRunnable = new AdFadeOutRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A CountDownLatch cannot be reset, so each launch makes fresh ones instead of reusing
		// latches that are already open.
		adLoadLatch = new CountDownLatch(1);
		adCloseLatch = new CountDownLatch(1);
		contentRoot = new FrameLayout(this);
		TextView splash = new TextView(this);
		splash.setText(R.string.app_name);
		splash.setGravity(Gravity.CENTER);
		// -1 is MATCH_PARENT in both directions, so the splash fills the screen.
		contentRoot.addView(splash, new FrameLayout.LayoutParams(-1, -1));
		setContentView(contentRoot);
		// The app data loads off the main thread while the splash shows.
		new Thread(new StartupLoader(this)).start();
	}

	/** Loads the app data for its startup ad, then runs the start-up. */
	private static final class StartupLoader implements Runnable {
		private PhoneGap activity;

		StartupLoader(PhoneGap activity) {
			this.activity = activity;
		}

		public void run() {
			try {
				AppData data = ApiClient.getAppData(activity);
				activity.adConfig = data.startupAd;
				activity.htmlMode = data.mode.type == 2;
			} catch (Exception e) {
				ApiClient.logError("PhoneGap", "app data", e);
			}
			// run() is called directly, so the ad task runs on this loader thread.
			new StartupAdTask(activity).run();
		}
	}

	public static CountDownLatch getAdLoadLatch() {
		return adLoadLatch;
	}

	public static CountDownLatch getAdCloseLatch() {
		return adCloseLatch;
	}

	public static FrameLayout getContentRoot(PhoneGap activity) {
		return activity.contentRoot;
	}

	/**
	 * This returns the same root as getContentRoot.
	 */
	public static FrameLayout getAdContainer(PhoneGap activity) {
		return activity.contentRoot;
	}

	public static Runnable getHideAdRunnable(PhoneGap activity) {
		return activity.hideAdRunnable;
	}

	public static PrefsStore getPrefs(PhoneGap activity) {
		return activity.prefs;
	}

	public static void setPrefs(PhoneGap activity, PrefsStore prefs) {
		activity.prefs = prefs;
	}

	public static boolean isAdShown(PhoneGap activity) {
		return activity.adShown;
	}

	public static void setAdShown(PhoneGap activity, boolean shown) {
		activity.adShown = shown;
	}

	public static void startMain(PhoneGap activity) {
		activity.startActivity(new Intent(activity, activity.htmlMode ? HtmlModeActivity.class : main.class));
	}

	/** Opens the given address, if any, once the ad has closed; the launcher is then done. */
	public static void openUrl(PhoneGap activity, String url) {
		// A null or empty url opens nothing; the launcher still finishes.
		if (url != null && !url.equals("")) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		// Finishing here means Back from the home screen does not return to the launcher.
		activity.finish();
	}
}
