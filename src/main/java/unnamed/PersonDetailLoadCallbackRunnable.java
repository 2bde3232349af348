/*
 * Posted to the UI thread when a person detail load returns a failed status; it passes that status
 * to the view's showActionPage with the view's activity.
 */
package unnamed;

import cn.zhui.client3543567.view.PersonDetailPageView;

final class PersonDetailLoadCallbackRunnable
  implements Runnable
{
  private PersonDetailLoadRunnable outer;
  private StatusInfo result;

  PersonDetailLoadCallbackRunnable(PersonDetailLoadRunnable loader, StatusInfo page)
  {
    this.outer = loader;
    this.result = page;
  }

  public final void run()
  {
    outer.view.showActionPage(PersonDetailPageView.getActivity(outer.view), this.result);
  }
}
