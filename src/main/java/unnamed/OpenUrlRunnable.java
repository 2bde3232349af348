/*
 * Opens the URL from the launch intent's "url" extra; it is posted only after the startup ad is
 * closed.
 */
package unnamed;

import cn.zhui.client3543567.PhoneGap;

final class OpenUrlRunnable
  implements Runnable
{
  OpenUrlRunnable(StartupAdTask owner)
  {
    this.owner = owner;
  }

  public final void run() {
    String url = owner.activity.getIntent().getStringExtra("url");
    PhoneGap.openUrl(owner.activity, url);
  }
  private StartupAdTask owner;
}
