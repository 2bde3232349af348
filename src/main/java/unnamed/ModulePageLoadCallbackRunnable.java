/*
 * Posted to the UI thread when a module page load returns a failed status, and hands that status
 * to the view's showActionPage with the view's activity.
 */
package unnamed;

import cn.zhui.client3543567.view.ModulePageView;

final class ModulePageLoadCallbackRunnable
  implements Runnable
{
  private ModulePageLoadRunnable outer;
  private StatusInfo result;

  ModulePageLoadCallbackRunnable(ModulePageLoadRunnable outer, StatusInfo result)
  {
    this.outer = outer;
    this.result = result;
  }

  public final void run()
  {
    outer.view.showActionPage(ModulePageView.getActivity(outer.view), this.result);
  }
}
