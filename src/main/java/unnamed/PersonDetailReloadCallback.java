/*
 * Retry callback for the person detail page: a retry calls the view's static reload with the view
 * and its hosting activity.
 */
package unnamed;

import cn.zhui.client3543567.view.PersonDetailPageView;

public final class PersonDetailReloadCallback
  implements RetryCallback
{
  private PersonDetailPageView view;

  public PersonDetailReloadCallback(PersonDetailPageView view)
  {
    this.view = view;
  }

  @Override
  public final void onRetry()
  {
    PersonDetailPageView.reload(this.view, PersonDetailPageView.getActivity(this.view));
  }
}
