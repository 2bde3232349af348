/*
 * Fetches one page of 20 items for the view's request URL, with no kid parameter, at the all-items
 * current page. It posts to the view's handler either a success task carrying the response or a
 * fail task. A thrown exception also posts the fail task, so the loading dialog is dismissed
 * whether the load succeeds, fails or throws.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadAllTask implements Runnable
{
	final WeShopPersonalCenterView view;
	
	public PersonalCenterLoadAllTask(WeShopPersonalCenterView view)
	{
	this.view = view;
	}
	
	@Override
	public final void run() 
	{
		try
		{
		final PageResponse result = ApiClient.getPage(WeShopPersonalCenterView.getContext(this.view), WeShopPersonalCenterView.getRequestInfo(this.view).url,
		WeShopPersonalCenterView.getAllCurrentPage(this.view), 20);
		// A failed status takes the fail task, which closes the loading dialog.
		if(result.status.success)
		{
		WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterLoadAllSuccessTask(this, result));

		}
		else
		{
		WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterLoadAllFailTask(this));
		}
		}
		catch(Exception e)
		{
		WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterLoadAllFailTask(this));
		e.printStackTrace();	
		}
		}
}
