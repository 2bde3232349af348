package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The HTML-mode app's page client: links load in place; a finished page shows its pictures (they
 * are blocked while it loads) and becomes the activity's current page and title.
 */
final class HtmlWebViewClient extends WebViewClient {
	private HtmlModeInitTask initTask;

	HtmlWebViewClient(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Pictures were blocked during the load, and unblocking them here fetches them once the
		// page is done.
		view.getSettings().setBlockNetworkImage(false);
		initTask.holder.activity.url = url;
		// getTitle may be null, so the title falls back to empty.
		initTask.holder.activity.pageTitle = view.getTitle() == null ? "" : view.getTitle();
	}
}
