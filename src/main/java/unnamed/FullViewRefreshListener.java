/*
 * A retry callback that makes the full list view reload its content.
 */
package unnamed;

import cn.zhui.client3543567.view.CListFullView;

public final class FullViewRefreshListener
  implements RetryCallback
{
  private CListFullView view;

  public FullViewRefreshListener(CListFullView view)
  {
    this.view = view;
  }

  public final void onRetry()
  {
    CListFullView.reload(this.view);
  }
}
