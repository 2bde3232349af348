/*
 * Background load for the full list view. It fetches the current page into the view's result, then
 * hands off to the UI thread: an update on success, a text row on failure, or an error task on
 * exception.
 */
package unnamed;

import cn.zhui.client3543567.view.CListFullView;

public final class FullViewLoadTask
  implements Runnable
{
  final CListFullView view;

  public FullViewLoadTask(CListFullView view)
  {
    this.view = view;
  }

  public final void run()
  {
    // The loading flag is set first, so the scroll listener will not start another load while this
    // one runs.
    CListFullView.setLoading(this.view, true);
    try
    {
      CListFullView.setResult(this.view, ApiClient.loadList(CListFullView.getActivity(this.view), CListFullView.getActionItem(this.view), "", CListFullView.getPage(this.view), 0, CListFullView.getExtraParam(this.view)));
      CListFullView.setFirstLoad(this.view, false);
      // A successful status goes to postUpdate, which leaves the loading flag set here.
      if (CListFullView.getResult(this.view).status.success)
      {
        CListFullView.postUpdate(this.view);
        return;
      }
      StatusInfo status = CListFullView.getResult(this.view).status;
      String message = CListFullView.getResult(this.view).status.message;
      FullViewAdapterTask adapterTask = new FullViewAdapterTask(this, status, message);
      // Widgets may only be touched on the UI thread, so the work is posted to the handler rather
      // than done on this thread.
      CListFullView.getUiHandler(this.view).post(adapterTask);
      return;
    }
    catch (Exception e)
    {
      // Only the exception path clears the loading flag in this method.
      CListFullView.setLoading(this.view, false);
      CListFullView.getUiHandler(this.view).post(new FullViewErrorTask(this, e));
    }
  }
}
