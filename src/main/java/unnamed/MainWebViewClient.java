/*
 * Drives main's WebView. When a page finishes, it reveals the page and list layouts and clears the
 * loading state. Each link is resolved through ApiClient into an action, a menu group or an
 * external URL, and only external URLs load in the WebView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.main;

public final class MainWebViewClient extends WebViewClient {
	private main activity;
	public MainWebViewClient(main mainActivity) {	
		activity=mainActivity;
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
	}

	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any SSL error cancels the load of that page.
		handler.cancel();
	}

	public final void onPageFinished(WebView view, String url) {
		ApiClient.logDebug("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);

		// Turns image loading on once the page is done, then swaps the loading views for the page
		// and list layouts.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);

		activity.findViewById(R.id.progressLayout).setVisibility(View.GONE);
		activity.findViewById(R.id.main_loading_overlay).setVisibility(View.GONE);

        activity.findViewById(R.id.listViewSrcollLayout).setVisibility(
                View.VISIBLE);
        activity.findViewById(R.id.listViewHeaderLayout).setVisibility(View.VISIBLE);

		main.setPageReady(true);
		main.setLoading(activity, false);

		CookieSyncManager.getInstance().sync();

	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		ApiClient.logDebug("ZhuiDebug", "shouldOverrideUrlLoading:" + url);

		UrlAction action = ApiClient.resolveUrl(activity, url);
		// action.value must parse as an int index into actionItems; an index at or past the list
		// size is ignored, for example 7 with 7 items.
		if (action.type == ActionType.ACTION) {
			if (main.getData(activity).actionItems.size() > Integer.parseInt( action.value)) {
				ActionItem info = (ActionItem) main.getData(activity).actionItems.get(Integer.parseInt(action.value));
				MessageHelper.handleAction(activity, info, null);
			}
		} else if (action.type == ActionType.ACTIONGROUP) {
			boolean groupFound = false;
			int groupId = Integer.parseInt(action.value);
			// The loop does not stop at the first match, so every group with that id is opened,
			// each in the same way as ItemClickListener opens a group.
			for (int i = 0; i < main.getData(activity).menuGroups.size(); i++) {
				if (((MenuGroup) main.getData(activity).menuGroups.get(i)).id == groupId) {
					groupFound = true;
					if (((MenuGroup) main.getData(activity).menuGroups.get(i)).items.size() > 1) {
						InnerItem navigate = new InnerItem(true,
								(MenuGroup) main.getData(activity).menuGroups.get(i), null);
						MessageHelper.handleAction(
								activity,
								(ActionItem) ((MenuGroup) main.getData(activity).menuGroups
										.get(i)).items.get(0), navigate);
					} else if (((MenuGroup) main.getData(activity).menuGroups.get(i)).items
							.size() == 1) {

						MessageHelper.handleAction(
								activity,
								(ActionItem) ((MenuGroup) main.getData(activity).menuGroups
										.get(i)).items.get(0), null);

					}
				}
			}
			if (!groupFound) {
				// An unknown group id is resolved again as an actionitems: URL, for example
				// actionitems:12.
				ApiClient.resolveUrl(activity, "actionitems:"+ groupId);
			}

		} else if (action.external) {
			// Returning false lets the WebView load the external URL itself; every other URL
			// returns true and is not loaded.
			super.shouldOverrideUrlLoading(view, url);
			return false;
		}

		return true;

	}
}
