package cn.zhui.client3543567;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The app's process-wide state: the running instance, the screen in front, the cart count, the
 * template of the app data and the login state.
 */
public class MyApplication extends Application {
	public static MyApplication instance;
	public static Activity currentActivity;
	public static Context currentContext;
	public static int cartCount;
	public static int templateId;
	public static boolean loggedIn;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		currentContext = this;
	}
}
