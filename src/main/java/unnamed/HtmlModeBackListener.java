package unnamed;

import android.view.View;

import cn.zhui.client3543567.HtmlModeActivity;

/**
 * The floating menu's back button: back in the page's history; with none it asks to exit.
 */
final class HtmlModeBackListener implements View.OnClickListener {
	private HtmlModeInitTask initTask;

	HtmlModeBackListener(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onClick(View view) {
		if (initTask.holder.activity.webView.canGoBack()) {
			initTask.holder.activity.webView.goBack();
		} else {
			// With no history, the exit button's own click runs, so back at the start shows the
			// same exit prompt.
			HtmlModeActivity.getExitButton(initTask.holder.activity).performClick();
		}
	}
}
