package unnamed;

import android.view.View;

/**
 * The floating menu's forward button: forward in the page's history, when there is a page to go to.
 */
final class HtmlModeForwardListener implements View.OnClickListener {
	private HtmlModeInitTask initTask;

	HtmlModeForwardListener(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onClick(View view) {
		// With nothing ahead, the tap does nothing.
		if (initTask.holder.activity.webView.canGoForward()) {
			initTask.holder.activity.webView.goForward();
		}
	}
}
