/*
 * Starts a fade on the HTML activity's fade view, from fully opaque to fully transparent, and
 * marks that view GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3543567.HtmlModeActivity;

public final class FadeOutRunnable implements Runnable {
	private HtmlModeActivity activity;

	public FadeOutRunnable(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		// Fade the view out.
		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
		// The duration is in milliseconds, so 1000 gives a one-second fade.
		alpha.setDuration(1000l);
		HtmlModeActivity.getFadeView(activity).startAnimation(alpha);
		HtmlModeActivity.getFadeView(activity).setVisibility(View.GONE);
	}
}
