/*
 * Steers the content WebView. It keeps the page's back and forward history, turns image loading
 * back on when a page finishes, and updates the forward button's icon. It also decides which
 * tapped URLs the WebView loads itself and which become reloads, actions or action groups. Errors
 * are posted to the page's handler as PageErrorTask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient {
	
	private ContentData contentHolder;
	final ContentShowView view;

	public ContentWebViewClient(ContentShowView view,ContentData contentHolder){
		this.view = view;
		this.contentHolder = contentHolder;
	}

	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any SSL error cancels that load.
		handler.cancel();
	}

	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		this.view.mHandler.post(new PageErrorTask(this, description));
	}

	public final void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		ApiClient.logDebug("AppDebug", "onPageStarted:" + url);
	}

	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// A new navigation (not a reload) drops the forward history.
		if (!isReload) {
			this.view.historyforward.clear();
			// A URL is recorded only when the current URL is an original one, and a URL on the
			// base URL that contains "Jump.aspx?" is skipped.
			if ((this.view.IsOrgURL)
					&& ((url.indexOf("Jump.aspx?") < 0) || (!url
							.startsWith(UrlConfig.getBaseUrl(view.getContext(), ""))))){
				this.view.historyback.push(new HistoryItem(url, false, true));
			}
		}
	}

	public final void onPageFinished(WebView webView, String url) {
		ApiClient.logDebug("AppDebug", "onPageFinished");
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
		// The forward icon is disabled when at most one forward entry exists and the WebView
		// itself cannot go forward.
		if ((this.view.historyforward.size() <= 1)
				&& (!this.view.webView.canGoForward()))
			this.view.forward.setImageResource(R.drawable.controls_next_disable);
		else
			this.view.forward.setImageResource(R.drawable.controls_next);
		super.onPageFinished(webView, url);
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlAction actionType = ApiClient.resolveUrl(this.view.context, url);
		this.view.IsOrgURL = actionType.isOrgUrl;
		// Reload takes priority over every other type: it keeps the old url or NavID when the new
		// one is empty, resets paging to page 1 and reloads on a new thread.
		if (actionType.reload) {
			if (!actionType.url.equals("")) {
				this.view.url = actionType.url;
			}
			if (!actionType.navId.equals("")) {
				this.view.NavID = actionType.navId;
			}
			this.view.CurrentPage = 1;
			new Thread(this.view.loadContent).start();
			this.view.mHandler.post(new LoadStartTask(this));
		} else if (actionType.type == ActionType.ACTION) {
			// An action index beyond the list is consumed without doing anything.
			if (this.contentHolder.actions.size() <=Integer
					.parseInt(actionType.value)){
				return true;
			}
			ActionItem item = (ActionItem) this.contentHolder.actions.get(Integer
					.parseInt(actionType.value));
			MessageHelper.handleAction(this.view.context, item, null);
		} else if (actionType.isOrgUrl) {
			// Returning false lets the WebView load original URLs itself; every other path returns
			// true, so the WebView does not load the URL.
			super.shouldOverrideUrlLoading(view, url);
			return false;
		}else if (actionType.type == ActionType.ACTIONGROUP) {
			try { // a value that is no number opens nothing
				int intent = Integer.parseInt(actionType.value);
				MessageHelper.openGroup(this.view.context, ApiClient.resolveUrl(this.view.context, "actionitems:" + intent));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}
}
