package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3543567.HtmlModeActivity;
import cn.zhui.client3543567.R;

/**
 * The floating menu's menu button shows or hides the menu; its exit button (and back with no
 * history) asks to exit the app.
 */
final class HtmlModeMenuListener implements View.OnClickListener {
	final HtmlModeInitTask initTask;

	HtmlModeMenuListener(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onClick(View view) {
		HtmlModeActivity activity = initTask.holder.activity;
		// One listener serves both buttons, and the exit button is told apart by identity.
		if (view == HtmlModeActivity.getExitButton(activity)) {
			new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_alert_icon).setTitle(R.string.dialog_title_tip)
					.setMessage(R.string.exit_confirm_message).setPositiveButton(R.string.btn_ok, new HtmlModeExitListener(this))
					.setNegativeButton(R.string.btn_cancel, null).show();
		} else {
			View menu = HtmlModeActivity.getMenuContent(activity);
			// Toggles the menu. A visible menu hides, and any other state, whether hidden or gone,
			// shows it.
			menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}
}
