/*
 * Loads a person detail page off the UI thread: it requests the HTML page through ApiClient with
 * the zid, action id and action parameter from the view's request, stores the result, then posts a
 * failed status to the UI thread or shows the content and closes the progress dialog. An exception
 * resets the loading flag, closes the dialog and posts an error dialog.
 */
package unnamed;

import cn.zhui.client3543567.view.PersonDetailPageView;

public final class PersonDetailLoadRunnable
  implements Runnable
{
	final PersonDetailPageView view;
	public PersonDetailLoadRunnable(PersonDetailPageView view)
	{
		this.view = view;
	}

	public final void run()
	{
		if (!PersonDetailPageView.isLoading(view))
		{
			PersonDetailPageView.setLoading(view, true);
			ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
			try
			{
				PersonDetailPageView.setResult(view, ApiClient.getHtmlPage(PersonDetailPageView.getActivity(view), PersonDetailPageView.getRequest(view).zid, PersonDetailPageView.getRequest(view).actionId, "", PersonDetailPageView.getRequest(view).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getRequest(view), true));
				ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
				if (!PersonDetailPageView.getResult(view).status.success)
				{
					// A failed status leaves the loading flag set and the progress dialog open
					// here.
					StatusInfo page = PersonDetailPageView.getResult(view).status;
					PersonDetailPageView.getUiHandler(view).post(new PersonDetailLoadCallbackRunnable(this, page));
				}
				else
				{
				    PersonDetailPageView.showContent(view, PersonDetailPageView.getActivity(view), PersonDetailPageView.getResult(view).content);
				    PersonDetailPageView.setLoading(view, false);
				    PersonDetailPageView.getProgressDialog(view).dismiss();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				PersonDetailPageView.setLoading(view, false);
				PersonDetailPageView.getProgressDialog(view).dismiss();
				PersonDetailPageView.getUiHandler(view).post(new PersonDetailErrorRunnable(this, e));
			}
		}
  }
}
