/*
 * Pull-to-refresh callback for the module page; it only ends the refresh state through
 * finishRefresh and loads no data.
 */
package unnamed;

import cn.zhui.client3543567.view.ModulePageView;

public final class ModulePageRefreshCallback
  implements RefreshCallback
{
  private ModulePageView view;

  public ModulePageRefreshCallback(ModulePageView view)
  {
    this.view = view;
  }

  @Override
  public final void onRefresh()
  {
    ModulePageView.finishRefresh(this.view);
  }
}
