package unnamed;

import cn.zhui.client3543567.view.CListGridImgTxtView;

/**
 * When the screen is back in front, offers the last loaded page's actions in the activity's menu again.
 */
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
    CListGridImgTxtView.getHostActivity(this.view).applyGalleryInfo(CListGridImgTxtView.getPageResult(this.view));
  }
}
