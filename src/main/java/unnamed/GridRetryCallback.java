/*
 * A retry callback that makes the grid image-text view reload.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGridImgTxtView;

public final class GridRetryCallback
  implements RetryCallback
{
  private CListGridImgTxtView view;

  public GridRetryCallback(CListGridImgTxtView view)
  {
    this.view = view;
  }

  public final void onRetry()
  {
    CListGridImgTxtView.reload(this.view);
  }
}
