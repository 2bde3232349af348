/*
 * Handles a tap on the ad image: runs the first action item, cancels the pending auto-hide, hides
 * the ad layout and counts down the ad-close latch.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.PhoneGap;

final class AdClickListener
  implements View.OnClickListener
{
  AdClickListener(AdImageLoadTask owner)
  {
    this.owner = owner;
  }

  public final void onClick(View v) {
    // With an empty item list a tap does nothing, and the ad stays until it is hidden another way.
    if (owner.items.size() > 0) {
      MessageHelper.handleAction(this.owner.activity, (ActionItem)this.owner.items.get(0), null);

      this.owner.activity.handler.removeCallbacks(PhoneGap.getHideAdRunnable(owner.activity));
      this.owner.activity.adLayout.setVisibility(View.GONE);

      PhoneGap.getAdCloseLatch().countDown();
    }
  }
  private AdImageLoadTask owner;
}
