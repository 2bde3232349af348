package cn.zhui.client3543567;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.UrlConfig;

import com.baidu.mapapi.BMapManager;

import unnamed.NetworkErrorListener;

/**
 * The app's process-wide state: the running instance, the screen in front, the cart count, the
 * template of the app data and the login state, and the map SDK, ready until it reports otherwise;
 * it keeps the open activities so that exit can end them.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
	public static MyApplication instance;
	public static Activity currentActivity;
	public static Context currentContext;
	public static int cartCount;
	public static int templateId;
	public boolean mapReady;
	public boolean initFlag;
	private ArrayList openActivities = new ArrayList();
	/** Whether the user is logged in; logging out clears it. */
	public static boolean isLoggedIn;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any activity is created, so activities can rely on it being non-null.
		instance = this;
		currentContext = this;
		// Set before init, so anything the listener reports during init is not overwritten
		// afterwards.
		mapReady = true;
		new BMapManager(this).init("", new NetworkErrorListener());
		// From here on, every activity created is recorded in openActivities, and removed again
		// once destroyed.
		registerActivityLifecycleCallbacks(this);
	}

	public static void setInitFlag(MyApplication application, boolean flag) {
		application.initFlag = flag;
	}

	/** Ends the app: finishes every activity that is open. */
	public void exit() {
		// Newest first. finish() does not remove an entry right away; that happens later in
		// onActivityDestroyed, so the list stays the same during the loop.
		for (int i = openActivities.size() - 1; i >= 0; i--) {
			((Activity) openActivities.get(i)).finish();
		}
	}

	/** Forgets the login: the user must register or log in again. */
	public void clearSession() {
		UrlConfig.loginString = "";
		main.registered = false;
		// commit() writes synchronously, so the login is gone from disk before this returns.
		getSharedPreferences("login", MODE_PRIVATE).edit().clear().commit();
	}

	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		openActivities.add(activity);
	}

	public void onActivityDestroyed(Activity activity) {
		openActivities.remove(activity);
	}

	public void onActivityStarted(Activity activity) {
	}

	public void onActivityResumed(Activity activity) {
	}

	public void onActivityPaused(Activity activity) {
	}

	public void onActivityStopped(Activity activity) {
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
