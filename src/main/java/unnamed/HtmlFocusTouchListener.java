/*
 * Touch listener that, when dragging is configured and the compact panel is visible, hides the
 * panel on any touch and shows the home and menu buttons again. On down and up events it also
 * gives focus to the touched view if that view lacks it. It never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {
	private HtmlModeInitTask holder;

	HtmlFocusTouchListener(HtmlModeInitTask holder) {
		this.holder = holder;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (holder.holder.activity.config.dragEnabled && HtmlModeActivity.getCompactPanel(holder.holder.activity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getCompactPanel(holder.holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getHomeButton(holder.holder.activity).setVisibility(
					View.VISIBLE);
			HtmlModeActivity.getMenuButton(holder.holder.activity).setVisibility(
					View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		return false;
	}
}
