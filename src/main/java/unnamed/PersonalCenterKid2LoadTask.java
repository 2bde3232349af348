package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

/**
 * Loads the kid=2 page and updates paging counts and isLastPage on this background thread, before
 * posting.
 */
public final class PersonalCenterKid2LoadTask implements Runnable
{
	final WeShopPersonalCenterView view;
	
	public PersonalCenterKid2LoadTask(WeShopPersonalCenterView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run() 
    {
		try
		{
		String url = WeShopPersonalCenterView.getRequestInfo(this.view).url+"&kid=2";
		final PageResponse result = ApiClient.getPage(WeShopPersonalCenterView.getContext(this.view), url,
		WeShopPersonalCenterView.getKid2CurrentPage(this.view), 20);
		if(result.status.success)
		{
			WeShopPersonalCenterView.setKid2TotalCount(this.view, result.pageInfo.total);
			WeShopPersonalCenterView.setKid2PageCount(this.view, result.pageInfo.pageCount);

			// Unlike the other tabs, isLastPage is written here off the UI thread; it is true
			// only on the last page.
			if(WeShopPersonalCenterView.getKid2CurrentPage(this.view)== WeShopPersonalCenterView.getKid2TotalPages(this.view))
			{
			WeShopPersonalCenterView.getListView(this.view).isLastPage = true;
			}
			else
			{
			WeShopPersonalCenterView.getListView(this.view).isLastPage = false;
			}
			// UI list changes are left to the posted success task.
			WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid2SuccessTask(this, result));
		}
		else
		{
			WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid2FailTask(this));
		}
		}
		catch(Exception e)
		{
			WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterKid2FailTask(this));
			e.printStackTrace();	
		}
	}
}
