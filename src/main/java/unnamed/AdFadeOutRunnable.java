/*
 * Hides the ad layout with a one-second fade from opaque to transparent, then counts down the
 * ad-close latch so the waiting startup task can continue.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3543567.PhoneGap;

//淡出动画
public final class AdFadeOutRunnable
  implements Runnable
{
  public AdFadeOutRunnable(PhoneGap activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    AlphaAnimation fadeout = new AlphaAnimation(1.0F, 0.0F);
    fadeout.setDuration(1000L);

    activity.adLayout.startAnimation(fadeout);
    activity.adLayout.setVisibility(View.GONE);

    PhoneGap.getAdCloseLatch().countDown();
  }
  private PhoneGap activity;
}
