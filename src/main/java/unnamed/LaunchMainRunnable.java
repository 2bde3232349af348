/*
 * Runs PhoneGap.startMain for the activity; it is posted once ad loading has finished or been
 * skipped.
 */
package unnamed;

import cn.zhui.client3543567.PhoneGap;

final class LaunchMainRunnable
  implements Runnable
{
  LaunchMainRunnable(StartupAdTask owner)
  {
    this.owner = owner;
  }

  public final void run() {
    PhoneGap.startMain(owner.activity);
  }

  private StartupAdTask owner;
}
