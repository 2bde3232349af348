/*
 * Decides whether to show the startup ad and orders startup around two latches. The ad is shown
 * only when adConfig exists and the popup interval has passed since the stored last popup. The
 * method then waits for the load latch, schedules auto-hide and saves the popup time if the ad was
 * shown, and posts the main launch. Finally it waits for the close latch and posts the URL open.
 * Because it blocks while its ad work runs on the activity's handler, it must run on another
 * thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3543567.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class StartupAdTask
  implements Runnable
{
  public StartupAdTask(PhoneGap activity)
  {
    this.activity=activity;  }

  public final void run() {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date curDate = new Date();
    SharedPreferences preferences = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
    PhoneGap.setPrefs(activity, new PrefsStore(preferences));

    try
    {
      if (this.activity.adConfig != null)
      {
        Date lastPopupDate = formatter.parse(PhoneGap.getPrefs(activity).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));

        // 距上次弹出超过设定的分钟数才再次显示广告
        lastPopupDate.setTime(lastPopupDate.getTime() + this.activity.adConfig.popupInterval * 1000 * 60);
        // For example, with a 30-minute interval and a last popup at 10:00:00, the threshold is
        // 10:30:00, so at 10:20 the ad is skipped; the 1900 default always lets the ad show.
        if (!(lastPopupDate.before(curDate)))
          PhoneGap.getAdLoadLatch().countDown();
        else
          this.activity.handler.post(new AdLayoutRunnable(this));
      } else {
        PhoneGap.getAdLoadLatch().countDown();
      }
      PhoneGap.getAdLoadLatch().await();
      if (PhoneGap.isAdShown(this.activity))
      {
        this.activity.handler.post(new AdAutoHideRunnable(this));
        PhoneGap.getPrefs(this.activity).putString("LastAdvPopupDate", formatter.format(curDate));
      }
      else PhoneGap.getAdCloseLatch().countDown();

      this.activity.handler.post(new LaunchMainRunnable(this));

      PhoneGap.getAdCloseLatch().await();

      this.activity.handler.post(new OpenUrlRunnable(this));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  final PhoneGap activity;
}
