/*
 * Starts by reading the saved login string. With one, it runs the load thread at once; without
 * one, it runs the auto-register task, and onRegistered starts the load once a user exists.
 * Location updates from the network and GPS providers go to a listener. showData takes the loaded
 * AppData and does one of three things: opens the web mode's page in a WebView, shows the server's
 * error, or fills the list with the action items and the grid with the menu group titles, then
 * adds the cart badge, icon and notice. Helper classes reach the private state through the static
 * accessors, and static methods such as onRegistered act on the last created screen.
 */
package cn.zhui.client3543567;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.AppData;
import unnamed.AutoRegisterTask;
import unnamed.CartCountTask;
import unnamed.DownloadStartListener;
import unnamed.FocusOnTouchListener;
import unnamed.HideAnimationRunnable;
import unnamed.HideOnTouchListener;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.LoadIconTask;
import unnamed.MainLoadRunnable;
import unnamed.MainLocationListener;
import unnamed.MainWebViewClient;
import unnamed.MenuGroup;
import unnamed.MessageHelper;
import unnamed.PrefsStore;
import unnamed.UpdateDialogRunnable;
import unnamed.UrlConfig;

/**
 * The home screen: registers a user automatically when there is none, follows the location, loads
 * the app data and shows its menu rows and groups, its icon, its latest notice and the cart badge.
 */
public class main extends Activity {
	/**
	 * True when a non-empty login string was found as the screen was created.
	 */
	public static boolean registered;
	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread from any thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * onCreate replaces this latch with a count of 0 when a login is saved and 1 otherwise, so an
	 * await returns at once only for a registered user.
	 */
	private static CountDownLatch latch = new CountDownLatch(1);
	private static main instance;
	private static boolean pageReady;

	public ImageLoader imageLoader = new ImageLoader();
	/**
	 * Null until showData keeps a result; onRegistered reads null as "nothing loaded yet".
	 */
	private AppData data;
	/**
	 * Set before the load thread starts, and cleared by showData outside web mode; it stops
	 * onRegistered from starting a second load.
	 */
	private boolean loading;
	/**
	 * Set for template 26, so that onResume refreshes the cart count.
	 */
	private boolean showBadge;
	private ListView listView;
	private GridView groupView;
	private Runnable loadRunnable = new MainLoadRunnable(this);
	private ItemAdapter adapter;
	private View adView;
	private Runnable hideRunnable = new HideAnimationRunnable(this);
	private PrefsStore settingsStore;
	private LocationManager locationManager;
	private Location lastLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.currentActivity = this;
		setContentView(R.layout.main);
		listView = (ListView) findViewById(R.id.listView);
		groupView = (GridView) findViewById(R.id.groupView);
		listView.setOnItemClickListener(new ItemClickListener(this));
		groupView.setOnItemClickListener(new ItemClickListener(this));
		adView = findViewById(R.id.adView);
		adView.setOnTouchListener(new HideOnTouchListener(this));
		instance = this;
		settingsStore = new PrefsStore(getSharedPreferences("settings", Context.MODE_PRIVATE));
		// The saved login string defaults to empty and is kept in UrlConfig.loginString, where any
		// non-empty value counts as registered.
		UrlConfig.loginString = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		registered = !UrlConfig.loginString.equals("");
		latch = new CountDownLatch(registered ? 0 : 1);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		MainLocationListener locationListener = new MainLocationListener(this);
		// Only providers the device has are asked, each for updates at most every 60000 ms or 100
		// m of movement.
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			if (locationManager.getProvider(provider) != null) {
				locationManager.requestLocationUpdates(provider, 60000, 100, locationListener);
			}
		}
		// An unregistered user's load waits for onRegistered, which starts it after
		// AutoRegisterTask.
		if (registered) {
			loading = true;
			new Thread(loadRunnable).start();
		} else {
			new AutoRegisterTask(this).execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
		// On each return to this screen the cart count is fetched again, but only for template 26.
		if (showBadge) {
			new CartCountTask(this, null, adapter, false).execute();
		}
	}

	/** Runs once a user has been registered: the data, which waits for the user, loads now. */
	public static void onRegistered(Context context) {
		// Nothing happens if no screen exists, a load is running or data has already come, so
		// repeated calls start at most one load.
		if (instance != null && !instance.loading && instance.data == null) {
			instance.loading = true;
			new Thread(instance.loadRunnable).start();
		}
	}

	/** Shows the menu of the loaded data; a failed status shows the server's message. */
	public static void showData(main activity, AppData data) {
		// Web mode needs both a success status and mode type 1; loading stays true in this branch,
		// so onRegistered will not start another load.
		if (data.status.success && data.mode.type == 1) {
			// Web mode: the page replaces the menu; MainWebViewClient shows it once it has loaded.
			activity.data = data;
			WebView webView = (WebView) activity.findViewById(R.id.webView);
			activity.listView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			CookieSyncManager.createInstance(activity);
			activity.findViewById(R.id.main_loading_overlay).setVisibility(View.VISIBLE);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBlockNetworkImage(true);
			webView.setWebViewClient(new MainWebViewClient(activity));
			webView.setOnTouchListener(new FocusOnTouchListener(activity));
			webView.setDownloadListener(new DownloadStartListener(activity));
			webView.loadUrl(data.mode.url);
			return;
		}
		// From here on the load is over and the progress view is hidden; a failed status then
		// shows the error layout and the server's message.
		activity.loading = false;
		activity.findViewById(R.id.progressLayout).setVisibility(View.GONE);
		if (!data.status.success) {
			activity.findViewById(R.id.networkErrorLayout).setVisibility(View.VISIBLE);
			MessageHelper.showMessage(activity, data.status.message, data.status);
			return;
		}
		activity.data = data;
		MyApplication.templateId = data.templateId;
		// A copy of the list, so the extra options row is not added to data.actionItems itself.
		ArrayList items = new ArrayList(data.actionItems);
		if (data.templateId != 26) {
			// ItemAdapter turns the last row into the options entry.
			items.add(new ActionItem());
		}
		activity.adapter = new ItemAdapter(activity, activity, items);
		activity.listView.setAdapter(activity.adapter);
		ArrayList titles = new ArrayList();
		// One grid cell per menu group, in order, using the groupcell layout.
		for (int i = 0; i < data.menuGroups.size(); i++) {
			titles.add(((MenuGroup) data.menuGroups.get(i)).title);
		}
		activity.groupView.setAdapter(new ArrayAdapter(activity, R.layout.groupcell, titles));
		activity.findViewById(R.id.listViewHeaderLayout).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.listViewSrcollLayout).setVisibility(View.VISIBLE);
		// Template 26 gets the cart badge now, and showBadge also makes onResume refresh it.
		if (data.templateId == 26) {
			activity.showBadge = true;
			new CartCountTask(activity, null, activity.adapter, false).execute();
		}
		if (data.icon != null) {
			new LoadIconTask(activity, activity, (ImageView) activity.findViewById(R.id.iconView), data.icon.actions)
					.execute(new String[] { data.icon.imageUrl });
		}
		AppData.Notice notice = data.notice;
		// A notice shows only if its id is above the saved NotifyLastID, which defaults to "0":
		// with "5" saved, notice 7 opens the dialog and notice 5 does not.
		if (notice != null && notice.id > Integer.parseInt(activity.settingsStore.getString("NotifyLastID", "0"))) {
			handler.post(new UpdateDialogRunnable(activity, notice.url, notice.message, String.valueOf(notice.id), notice.date));
		}
	}

	/** Set once the web mode's page has loaded. */
	public static void setPageReady(boolean ready) {
		pageReady = ready;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static CountDownLatch getLatch() {
		return latch;
	}

	/** The home screen last created. */
	public static main getInstance() {
		return instance;
	}

	public static AppData getData(main activity) {
		return activity.data;
	}

	public static ListView getListView(main activity) {
		return activity.listView;
	}

	public static boolean isLoading(main activity) {
		return activity.loading;
	}

	public static void setLoading(main activity, boolean loading) {
		activity.loading = loading;
	}

	public static boolean shouldShowBadge(main activity) {
		return activity.showBadge;
	}

	public static View getAdView(main activity) {
		return activity.adView;
	}

	public static Runnable getHideRunnable(main activity) {
		return activity.hideRunnable;
	}

	/** Shows the loaded icon over the screen until its time is up. */
	public static void setIconsLoaded(main activity, boolean loaded) {
		// A false value does nothing; a true one shows the icon and hides it with hideRunnable
		// after showDuration milliseconds, so 3000 gives three seconds.
		if (loaded) {
			activity.adView.setVisibility(View.VISIBLE);
			handler.postDelayed(activity.hideRunnable, activity.data.icon.showDuration);
		}
	}

	public static PrefsStore getSettingsStore(main activity) {
		return activity.settingsStore;
	}

	public static LocationManager getLocationManager(main activity) {
		return activity.locationManager;
	}

	public static Location getLastLocation(main activity) {
		return activity.lastLocation;
	}

	public static void setLocation(main activity, Location location) {
		activity.lastLocation = location;
	}

	public static Runnable getLoadRunnable(main activity) {
		return activity.loadRunnable;
	}
}
