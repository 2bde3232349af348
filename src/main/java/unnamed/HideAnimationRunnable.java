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
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		localAlphaAnimation.setDuration(1000L);
		main.getAdView(activity).startAnimation(localAlphaAnimation);
		main.getAdView(activity).setVisibility(View.GONE);
	}
}
