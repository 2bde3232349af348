package unnamed;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopAroundView;

/**
 * Background load of one page of 10 shops; the update runnable appends them to the current list.
 */
public final class AroundShopsLoadRunnable implements Runnable
{
	private WeShopAroundView aroundView ;
	
	public AroundShopsLoadRunnable(WeShopAroundView aroundView)
	{
		this.aroundView = aroundView ;
	}

	@Override
	public void run()
	{
		WeShopAroundView.setLoading(aroundView, true) ;
		
		try
		{
			// A null category fetches with id 0.
			if(WeShopAroundView.getCategory(aroundView) != null)
			{
				BaseActivity activity = WeShopAroundView.getActivity(aroundView) ;
				String url = WeShopAroundView.getActionItem(aroundView).actionParam ;
				WeShopAroundView.setShopResult(aroundView, ApiClient.fetchAroundShops(activity, WeShopAroundView.getCategory(aroundView).id, WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getPage(aroundView), 10)) ;
			}
			else
			{
				BaseActivity activity = WeShopAroundView.getActivity(aroundView) ;
				String url = WeShopAroundView.getActionItem(aroundView).actionParam ;
				WeShopAroundView.setShopResult(aroundView, ApiClient.fetchAroundShops(activity, 0, WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getPage(aroundView), 10)) ;
			}
			
			if(WeShopAroundView.getShopResult(aroundView).status.success)
			{
				// pageInfo is read without a null check here, unlike in the update runnable.
				WeShopAroundView.setPage(aroundView, WeShopAroundView.getShopResult(aroundView).pageInfo.pageIndex) ;
				WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getShopResult(aroundView).pageInfo.pageCount) ;
			}
			
			// The update is posted even on failure, so the UI can show the error; exceptions skip
			// it.
			WeShopAroundView.postUpdate(aroundView) ;
		}
		catch(Exception ex)
		{
			// After an exception the loading flag stays true.
			ex.printStackTrace() ;
		}
	}

}
