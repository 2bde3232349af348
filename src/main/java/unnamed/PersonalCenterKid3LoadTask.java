/*
 * Fetches one kid=3 page of 20 items on the calling thread, using the view's request URL plus
 * "&kid=3" and the view's kid=3 current page. It then posts to the view's handler either a success
 * task carrying the response or a fail task. A thrown exception also posts the fail task, so both
 * failure paths close the loading dialog.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterKid3LoadTask implements Runnable
{
	final WeShopPersonalCenterView view;
	
	public PersonalCenterKid3LoadTask(WeShopPersonalCenterView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run() 
	{
		try
		{
			String url = WeShopPersonalCenterView.getRequestInfo(this.view).url+"&kid=3";
			final PageResponse result = ApiClient.getPage(WeShopPersonalCenterView.getContext(this.view), url,
					WeShopPersonalCenterView.getKid3CurrentPage(this.view), 20);
			// An unsuccessful status takes the fail task, which closes the loading dialog.
			if(result.status.success)
			{
				WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid3SuccessTask(this, result));

			}
			else
			{
				WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid3FailTask(this));
			}
		}
		catch(Exception e)
		{
			WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid3FailTask(this));
			e.printStackTrace();	
		}
	}
}
