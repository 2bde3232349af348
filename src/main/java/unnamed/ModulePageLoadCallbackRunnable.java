package unnamed;

import cn.zhui.client3543567.view.ModulePageView;

/**
 * Shows the failed action page returned by the load, on the thread of the posting handler.
 */
final class ModulePageLoadCallbackRunnable
  implements Runnable
{
  private ModulePageLoadRunnable outer;
  private StatusInfo result;

  ModulePageLoadCallbackRunnable(ModulePageLoadRunnable paramModulePageLoadRunnable, StatusInfo paramActionPage)
  {
    this.outer = paramModulePageLoadRunnable;
    this.result = paramActionPage;
  }

  public final void run()
  {
    outer.view.showActionPage(ModulePageView.getActivity(outer.view), this.result);
  }
}
