/*
 * A refresh callback that asks the full list view to finish its refresh state.
 */
package unnamed;

import cn.zhui.client3543567.view.CListFullView;

public final class FullViewRefreshCallback
  implements RefreshCallback
{
  private CListFullView view;

  public FullViewRefreshCallback(CListFullView view)
  {
    this.view = view;
  }

  public final void onRefresh()
  {
    CListFullView.refreshComplete(this.view);
  }
}
