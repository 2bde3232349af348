/*
 * Touch listener that calls handleTouch on the given BaseActivity for every touch event on the
 * view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
	private BaseActivity activity;

	public ActivityTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.handleTouch();
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}
}
