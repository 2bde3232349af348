package unnamed;

import cn.zhui.client3543567.view.ModulePageView;

/**
 * Behaves like ModulePageReloadCallback: a retry reloads the module page.
 */
public final class ReloadCallbackB
  implements RetryCallback
{
  private ModulePageView view;

  public ReloadCallbackB(ModulePageView view)
  {
    this.view = view;
  }

  @Override
  public final void onRetry()
  {
    ModulePageView.reload(this.view);
  }
}
