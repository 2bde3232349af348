/*
 * Refetches page 1, with 20 items, for the view's request URL. On success it stores the response's
 * header info on the view from this thread, then posts PersonalCenterReloadUiTask to redraw the
 * header. A failed status or an exception changes nothing except printing a stack trace.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterReloadTask implements Runnable
{
final PersonalCenterResultHandler owner;

PersonalCenterReloadTask(PersonalCenterResultHandler owner)
{
this.owner = owner;
}

@Override
public final void run() 
{
	try
	{
	PageResponse response = ApiClient.getPage(WeShopPersonalCenterView.getContext(this.owner.view), WeShopPersonalCenterView.getRequestInfo(this.owner.view).url, 1, 20);
	
	if(response.status.success)
	{
	WeShopPersonalCenterView.setHeaderInfo(this.owner.view, response.headerInfo);
	WeShopPersonalCenterView.getHandler(this.owner.view).post(new PersonalCenterReloadUiTask(this));				
	}
	}
	catch(Exception e)
	{
	e.printStackTrace();	
	}
	}
}
