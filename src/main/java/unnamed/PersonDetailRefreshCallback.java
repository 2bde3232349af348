/*
 * Refresh callback for the person detail page: it reapplies the last stored load result to the
 * activity's gallery info and fetches nothing.
 */
package unnamed;

import cn.zhui.client3543567.view.PersonDetailPageView;

public final class PersonDetailRefreshCallback
  implements RefreshCallback
{
  private PersonDetailPageView view;

  public PersonDetailRefreshCallback(PersonDetailPageView view)
  {
    this.view = view;
  }

  @Override
  public final void onRefresh()
  {
    PersonDetailPageView.getActivity(this.view).applyGalleryInfo(PersonDetailPageView.getResult(this.view));
  }
}
