/*
 * Touch listener for a floating button that drags it vertically together with the menu button and
 * also serves as a back button. A down event records the raw Y and sets the dragging mark. Each
 * move shifts both buttons by the Y delta, kept between 0 and the activity's max bottom. On up, a
 * set mark is cleared. If no mark is set, the WebView goes back, or, when it has no history, an
 * exit confirmation is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.HtmlModeActivity;
import cn.zhui.client3543567.R;

final class HtmlDragTouchListener implements View.OnTouchListener {
	final HtmlModeInitTask task;
	
	// Constructor.
	HtmlDragTouchListener(HtmlModeInitTask task) {
		this.task = task;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		boolean doBack = false;
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setDragY(task.holder.activity, (int) event.getRawY());
			HtmlModeActivity.setDragging(task.holder.activity, true);
			HtmlModeActivity.setRecentlyDragged(task.holder.activity, false);
			break;

		case MotionEvent.ACTION_MOVE:
			// The delta is measured from the last recorded Y, not from where the touch started;
			// for example, a last Y of 300 and a raw Y of 320 give move 20.
			int move = (int) event.getRawY() - HtmlModeActivity.getDragStartY(task.holder.activity);

			int hl = view.getLeft();
			int htop = view.getTop() + move;
			int hr = view.getRight();
			int hb = view.getBottom() + move;

			int fl = HtmlModeActivity.getMenuButton(task.holder.activity).getLeft();
			int fr = HtmlModeActivity.getMenuButton(task.holder.activity).getRight();

			// When dragging is disabled, nothing moves and the event is not consumed.
			if (!HtmlModeActivity.isDragEnabled(task.holder.activity)) {
				return false;
			}

			// Only update if moved enough
			if (Math.abs(htop - view.getTop()) > 5 || Math.abs(hb - view.getBottom()) > 5) {

				// Avoid moves outside of the boundaries
				if (htop < 0) {
					// The view keeps its height when pinned; with a top of -12 and a height of 80,
					// it is placed at 0 to 80.
					htop = 0;
					hb = htop + view.getHeight();
				}
				// For example, a max bottom of 1000, a height of 80 and a new bottom of 1030 give
				// bottom 1000 and top 920.
				if (hb > HtmlModeActivity.getMaxBottom(task.holder.activity)) {
					hb = HtmlModeActivity.getMaxBottom(task.holder.activity);
					htop = hb - view.getHeight();
				}

				view.layout(hl, htop, hr, hb);
				// The menu button gets the same top and bottom but keeps its own left and right.
				HtmlModeActivity.getMenuButton(task.holder.activity).layout(fl, htop, fr, hb);
				// Y is re-recorded only after an applied move, so moves of 5 pixels or less build
				// up until they pass the threshold.
				HtmlModeActivity.setDragY(task.holder.activity, (int) event.getRawY());
				HtmlModeActivity.setRecentlyDragged(task.holder.activity, true);
			}
			break;

		case MotionEvent.ACTION_UP:
			if (!HtmlModeActivity.isDragging(task.holder.activity)) {
				if (task.holder.activity.webView.canGoBack()) {
					task.holder.activity.webView.goBack();
					doBack = true;
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							task.holder.activity)
							.setIcon(R.drawable.dialog_alert_icon)
							.setTitle(R.string.dialog_title_tip)
							.setMessage(R.string.exit_confirm_message)
							.setPositiveButton(R.string.btn_ok,
									new ExitDialogOkListener(this))
							.setNegativeButton(R.string.btn_cancel, new ExitDialogCancelListener(this));
					builder.show();
				}
			} else {
				HtmlModeActivity.setDragging(task.holder.activity, false);
			}
			break;
		}
		// Returns true only when the WebView went back, which consumes the up event. Every other
		// path leaves the event unconsumed.
		return doBack;
	}
}
