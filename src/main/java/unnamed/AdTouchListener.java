/*
 * Closes the startup ad on any touch of the ad layout: cancels the pending auto-hide, hides the
 * layout and counts down the ad-close latch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.PhoneGap;

final class AdTouchListener
  implements View.OnTouchListener
{
  AdTouchListener(AdLayoutRunnable owner)
  {
    this.owner = owner;
  }

  public final boolean onTouch(View v, MotionEvent event) {
    this.owner.owner.activity.handler.removeCallbacks(PhoneGap.getHideAdRunnable(owner.owner.activity));
    this.owner.owner.activity.adLayout.setVisibility(View.GONE);
    PhoneGap.getAdCloseLatch().countDown();
    // Returning true consumes the event, so the layout's own touch handling is skipped.
    return true;
  }
  private AdLayoutRunnable owner;
}
