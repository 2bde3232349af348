/*
 * Retry callback for the module page: a retry asks ModulePageView to reload the page through its
 * static reload method.
 */
package unnamed;

import cn.zhui.client3543567.view.ModulePageView;

public final class ModulePageReloadCallback
  implements RetryCallback
{
  private ModulePageView view;

  public ModulePageReloadCallback(ModulePageView view)
  {
    this.view = view;
  }

  @Override
  public final void onRetry()
  {
    ModulePageView.reload(this.view);
  }
}
