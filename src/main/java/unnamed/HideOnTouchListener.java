/*
 * Any touch on the ad view hides it at once and removes the pending hide runnable so it cannot run
 * later; returning true consumes the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.main;

public final class HideOnTouchListener implements View.OnTouchListener {
	private main activity;
	public HideOnTouchListener(main mainActivity) {
		activity=mainActivity;
	}
	
	public final boolean onTouch(View view, MotionEvent event) {
		main.getHandler().removeCallbacks(main.getHideRunnable(activity));
		main.getAdView(activity).setVisibility(View.GONE);
		return true;
	}
}
