package cn.zhui.client3543567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TouchEventHandler;

/**
 * The container that screens are put in: a RelativeLayout that tells its handler of each touch
 * passing through it while it is touchable.
 */
public class LayoutRelative extends RelativeLayout {
	private TouchEventHandler touchEventHandler;
	private boolean touchable = true;

	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchEventHandler(TouchEventHandler handler) {
		touchEventHandler = handler;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The handler only observes. The event always goes on to the children, and nothing is told
		// while untouchable or without a handler.
		if (touchable && touchEventHandler != null) {
			touchEventHandler.onTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}
}
