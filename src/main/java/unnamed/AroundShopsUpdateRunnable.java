/*
 * Applies a finished shop page after the load runnable has stored the result. On success it copies
 * the page index and count and appends the page's shops to the shared list. It then creates the
 * adapter on first use or notifies the existing one, posts the reply's feedback and clears the
 * loading flag. On failure it shows the status message.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopAroundView;

public final class AroundShopsUpdateRunnable implements Runnable
{
	private WeShopAroundView aroundView ;
	
	public AroundShopsUpdateRunnable(WeShopAroundView aroundView)
	{
		this.aroundView = aroundView ;
	}

	@Override
	public void run()
	{
		ApiClient.logDebug("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(aroundView).size()) ;
		if(WeShopAroundView.getShopResult(aroundView).status.success)
		{
			if(WeShopAroundView.getShopResult(aroundView).pageInfo != null)
			{
				WeShopAroundView.setPage(aroundView, WeShopAroundView.getShopResult(aroundView).pageInfo.pageIndex) ;
				WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getShopResult(aroundView).pageInfo.pageCount) ;
			}
			// The page's shops are appended here on the UI thread, so the list never changes under
			// the ListView between notifications.
			if(WeShopAroundView.getShopResult(aroundView) != null && WeShopAroundView.getShopResult(aroundView).shops.size() > 0)
			{
				// Appending rather than replacing keeps earlier pages, and callers clear the list
				// before they load page 1.
				for(int i=0; i<WeShopAroundView.getShopResult(aroundView).shops.size(); i++)
				{
					WeShopAroundView.getShops(aroundView).add(WeShopAroundView.getShopResult(aroundView).shops.get(i)) ;
				}
			}
			// The adapter is created lazily on the first successful page and wraps the shops list
			// itself, so later pages only need a notify.
			if(WeShopAroundView.getShopAdapter(aroundView) == null)
			{
				WeShopAroundView.setShopAdapter(aroundView, new AroundShopAdapter(
						aroundView,
						WeShopAroundView.getActivity(aroundView),
						WeShopAroundView.getScrollListener(aroundView),
						WeShopAroundView.getShops(aroundView),
						WeShopAroundView.getShopList(aroundView))) ;
				WeShopAroundView.getShopList(aroundView).setAdapter(WeShopAroundView.getShopAdapter(aroundView)) ;
			}
			else
			{
				WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged() ;
			}
			
			//feedback post message
			WeShopAroundView.getActivity(aroundView).postFeedback(WeShopAroundView.getShopResult(aroundView).feedback) ;
			
			WeShopAroundView.setLoading(aroundView, false) ;
		}
		else
		{
			WeShopAroundView.showMessage(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getShopResult(aroundView).status.message) ;
		}
	}
	
}
