package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3543567.main;

public final class HideAnimationRunnable implements Runnable {
	
	private main activity;
	public HideAnimationRunnable(main mainActivity)
	{
		activity=mainActivity;
	}
	
	/**
	 * Fades the ad view over one second; it is set gone right away rather than when the fade ends.
	 */
	public final void run() {
		AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
		fade.setDuration(1000L);
		main.getAdView(activity).startAnimation(fade);
		main.getAdView(activity).setVisibility(View.GONE);
	}
}
