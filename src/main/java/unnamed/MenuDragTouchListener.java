/*
 * Touch listener that drags a floating button vertically together with the home button and opens
 * the compact panel on a tap. Down records the raw Y and sets the dragging mark. Each move shifts
 * both buttons by the Y delta, kept between 0 and the max bottom. On up, the mark is always
 * cleared. If no mark was set at that point, the panel is shown and the home and menu buttons are
 * hidden. The event is never consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.HtmlModeActivity;

final class MenuDragTouchListener implements View.OnTouchListener {
	 private HtmlModeInitTask task;
	 
	 MenuDragTouchListener(HtmlModeInitTask task) {
		 this.task = task;
	 }

	 @Override
	 public final boolean onTouch(View view, MotionEvent event) {
		 switch (event.getAction()) {
		 case MotionEvent.ACTION_DOWN:
			 HtmlModeActivity.setDragY(task.holder.activity, (int) event.getRawY());
			 HtmlModeActivity.setRecentlyDragged(task.holder.activity, false);
			 HtmlModeActivity.setDragging(task.holder.activity, true);
			 break;
			 
		 case MotionEvent.ACTION_MOVE:
			 // The delta is measured from the last recorded Y, which is re-recorded only after an
			 // applied move, so moves of 5 pixels or less build up.
			 int move = (int) event.getRawY() - HtmlModeActivity.getDragStartY(task.holder.activity);
			 
			 int hl = HtmlModeActivity.getHomeButton(task.holder.activity).getLeft();
			 int hr = HtmlModeActivity.getHomeButton(task.holder.activity).getRight();
			 
			 int fl = view.getLeft();
			 int ftop = view.getTop() + move;
			 int fr = view.getRight();
			 int fb = view.getBottom() + move;
			 
			 if (!HtmlModeActivity.isDragEnabled(task.holder.activity)) {
				 return false;
			 }
			 
			 // Only update if moved enough
			 if (Math.abs(ftop - view.getTop()) > 5 || Math.abs(fb - view.getBottom()) > 5) {

				// Avoid moves outside of the boundaries
				if (ftop < 0) {
					// A negative top is pinned to 0 and the button keeps its height.
					ftop = 0;
					fb = ftop + view.getHeight();
				}
				// For example, a max bottom of 1000, a height of 80 and a new bottom of 1030 place
				// the button at 920 to 1000.
				if (fb > HtmlModeActivity.getMaxBottom(task.holder.activity)) {
					fb = HtmlModeActivity.getMaxBottom(task.holder.activity);
					ftop = fb - view.getHeight();
				}

				 view.layout(fl, ftop, fr, fb);
				 HtmlModeActivity.getHomeButton(task.holder.activity).layout(hl, ftop, hr, fb);
				 // Unlike HtmlDragTouchListener, a move here does not set the recently-dragged
				 // mark.
				 HtmlModeActivity.setDragY(task.holder.activity, (int) event.getRawY());
			 }
			 break;
			 
		 case MotionEvent.ACTION_UP:
			 if (!HtmlModeActivity.isDragging(task.holder.activity)) {
				 if (HtmlModeActivity.getCompactPanel(task.holder.activity).getVisibility() != View.VISIBLE) {
					 HtmlModeActivity.getCompactPanel(task.holder.activity).setVisibility(View.VISIBLE);
					 HtmlModeActivity.getHomeButton(task.holder.activity).setVisibility(View.GONE);
					 HtmlModeActivity.getMenuButton(task.holder.activity).setVisibility(View.GONE);
				 }
			 }
			 HtmlModeActivity.setDragging(task.holder.activity, false);
			 break;
		 }
			return false;
		}
	}
