package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3543567.HtmlModeActivity;
import cn.zhui.client3543567.R;

/**
 * The home button loads the start page again; on the start page it asks to exit. A release that
 * ends a drag of the button is no tap.
 */
final class HtmlModeHomeListener implements View.OnClickListener {
	final HtmlModeInitTask initTask;

	HtmlModeHomeListener(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onClick(View view) {
		HtmlModeActivity activity = initTask.holder.activity;
		// A release after dragging the button also fires a click, and this drops it.
		if (HtmlModeActivity.isRecentlyDragged(activity)) {
			return;
		}
		// The match is on the exact string. The start page with another query or fragment counts
		// as elsewhere, so it reloads instead of offering exit.
		if (activity.url.equals(activity.config.url)) {
			new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_alert_icon).setTitle(R.string.dialog_title_tip)
					.setMessage(R.string.exit_confirm_message).setPositiveButton(R.string.btn_ok, new ExitDialogListener(this))
					.setNegativeButton(R.string.btn_cancel, null).show();
		} else {
			activity.webView.loadUrl(activity.config.url);
		}
	}
}
