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
				WeShopAroundView.setShopResult(aroundView, ApiClient.fetchAroundShops(activity, WeShopAroundView.getCategory(aroundView).id, WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getPage(aroundView), 10)) ;
			}
			else
			{
				BaseActivity activity = WeShopAroundView.getActivity(aroundView) ;
				WeShopAroundView.setShopResult(aroundView, ApiClient.fetchAroundShops(activity, 0, WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getPage(aroundView), 10)) ;
			}
			
			// A reply without page info keeps the paging as it was, as in the update runnable.
			if(WeShopAroundView.getShopResult(aroundView).status.success && WeShopAroundView.getShopResult(aroundView).pageInfo != null)
			{
				WeShopAroundView.setPage(aroundView, WeShopAroundView.getShopResult(aroundView).pageInfo.pageIndex) ;
				WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getShopResult(aroundView).pageInfo.pageCount) ;
			}
			
			// The update is posted even on failure, so the UI can show the error; an exception
			// shows the timeout message instead and ends the load.
			WeShopAroundView.postUpdate(aroundView) ;
		}
		catch(Exception ex)
		{
			ex.printStackTrace() ;
			WeShopAroundView.setLoading(aroundView, false) ;
			WeShopAroundView.showMessage(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getActivity(aroundView).getString(R.string.tip_network_timeout)) ;
		}
	}

}
