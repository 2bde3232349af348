/*
 * A refresh callback that tells the grid view's refresh list to refresh, passing the view's
 * last-updated value.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGridImgTxtView;

public final class GridRefreshCallback
  implements RefreshCallback
{
  private CListGridImgTxtView view;

  public GridRefreshCallback(CListGridImgTxtView view)
  {
    this.view = view;
  }

  public final void onRefresh()
  {
    CListGridImgTxtView.getRefreshListView(this.view).refresh(CListGridImgTxtView.getLastUpdated(this.view));
  }
}
