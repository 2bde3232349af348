/*
 * Reacts to touches on the content view. It shows the menu and back controls in place of the
 * toolbar, and it lets the sliding menu take touches only when a swipe to the right starts at the
 * left edge of the content.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {

	private ActionItem item;
	private ContentShowView view;

	public ContentTouchListener(ContentShowView view,ActionItem item){
		this.view = view;
		this.item = item;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		// Display mode 1 keeps the toolbar; every other mode swaps it for the menu and back
		// controls on any touch.
		if (this.item.displayMode != 1) {
			this.view.toolbar.setVisibility(View.GONE);
			this.view.menu.setVisibility(View.VISIBLE);
			this.view.goback.setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.view.x1 = event.getX();
			if (!v.hasFocus())
				v.requestFocus();
			break;
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus())
				v.requestFocus();
			break;
		case MotionEvent.ACTION_MOVE:
			this.view.x2 = event.getX();
			// Example: x1 = 100 and x2 = 150 give -50, a rightward swipe, so the menu is touchable
			// only if the view is scrolled fully left.
			if ((v.getScrollX() == 0) && (this.view.x1 - this.view.x2 < 0))
				this.view.context.slidingMenu.setTouchable(true);
			else
				this.view.context.slidingMenu.setTouchable(false);
			break;
		}
		// Returning false leaves the event to the view's own handling, such as scrolling and
		// clicks.
		return false;
	}
}
