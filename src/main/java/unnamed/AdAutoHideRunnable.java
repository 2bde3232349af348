/*
 * Once the startup ad is shown, schedules the activity's hide-ad runnable to run after the
 * configured show duration.
 */
package unnamed;

import cn.zhui.client3543567.PhoneGap;

final class AdAutoHideRunnable
  implements Runnable
{
  AdAutoHideRunnable(StartupAdTask owner)
  {
    this.owner = owner;
  }

  public final void run() {
    this.owner.activity.handler.postDelayed(PhoneGap.getHideAdRunnable(owner.activity), this.owner.activity.adConfig.showDuration);
  }
  private StartupAdTask owner;
}
