/*
 * Fetches the detail of the view's current user by profile id and, on success, posts a
 * RefreshRunnable with the response to the view's handler. A failed status posts nothing, and an
 * exception only prints its stack trace.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadHeaderTask implements Runnable
{
final WeShopPersonalCenterView view;

public PersonalCenterLoadHeaderTask(WeShopPersonalCenterView view)
{
	this.view = view;
}

@Override
public final void run()
{
	try
	{
	DetailResponse response = ApiClient.getUserDetail(WeShopPersonalCenterView.getContext(this.view),
	WeShopPersonalCenterView.getCurrentUser(this.view).profile.id);
	
	if(response.status.success)
	{
	WeShopPersonalCenterView.getHandler(this.view).post(new RefreshRunnable(this, response));
	}
	}
	catch(Exception e)
	{
		e.printStackTrace();	
	}
}
}
