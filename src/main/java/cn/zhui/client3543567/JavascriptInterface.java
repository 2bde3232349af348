package cn.zhui.client3543567;

import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.MessageHelper;

/**
 * The "zhuievent" bridge of the HTML-mode app's pages: zhuievent.action(json) runs an action item
 * (its JSON as the server sends items) on the main thread, as a home menu row would.
 */
public class JavascriptInterface implements Runnable {
	private HtmlModeActivity activity;
	private ActionItem pending;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Without this annotation, JavaScript cannot call the method on Android 4.2 and later.
	 */
	@android.webkit.JavascriptInterface
	public void action(String json) {
		try {
			pending = new ActionItem(new JSONObject(json));
			// JavaScript calls arrive on a web view thread, not the main one, so the item is
			// handed to the activity's handler.
			activity.handler.post(this);
		} catch (Exception e) {
			// Bad JSON is logged, not thrown back to the page.
			ApiClient.logError("zhuievent", json, e);
		}
	}

	public void run() {
		MessageHelper.handleAction(activity, pending, null);
	}
}
