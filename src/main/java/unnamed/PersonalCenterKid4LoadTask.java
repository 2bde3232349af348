/*
 * Fetches a kid=4 page of 20 items, using the view's request URL plus "&kid=4". It posts to the
 * view's handler either a success task carrying the response or a fail task. Unlike kid=2 and
 * kid=3, the page number comes from getCurrentPage, the same counter the kid=4 success task reads.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterKid4LoadTask implements Runnable
{
	final WeShopPersonalCenterView view;
	
	public PersonalCenterKid4LoadTask(WeShopPersonalCenterView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run() 
    {
		try
		{
		String url = WeShopPersonalCenterView.getRequestInfo(this.view).url+"&kid=4";
		final PageResponse result = ApiClient.getPage(WeShopPersonalCenterView.getContext(this.view), url,
		WeShopPersonalCenterView.getCurrentPage(this.view), 20);
		// A failed status takes the fail task, which closes the loading dialog.
		if(result.status.success)
		{
		WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid4SuccessTask(this, result));
		}
		else
		{
		WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid4FailTask(this));
		}
		}
		catch(Exception e)
		{
			WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid4FailTask(this));
			e.printStackTrace();	
		}
	}
}
