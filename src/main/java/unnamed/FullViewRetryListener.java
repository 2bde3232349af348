/*
 * A retry callback that reloads the full list view when a retry is requested.
 */
package unnamed;

import cn.zhui.client3543567.view.CListFullView;

public final class FullViewRetryListener
  implements RetryCallback
{
  private CListFullView view;

  public FullViewRetryListener(CListFullView view)
  {
    this.view = view;
  }

  public final void onRetry()
  {
    CListFullView.reload(this.view);
  }
}
