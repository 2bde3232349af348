/*
 * Reacts to scrolling in the shop list. While a scroll is under way the search box loses its
 * cursor and, if it is empty, gets its hint and icon back. Reaching the end of a list that is
 * longer than the screen loads the next page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopAroundView;

public final class AroundScrollListener implements ScrollListener
{
	private WeShopAroundView aroundView ;
	
	public AroundScrollListener(WeShopAroundView aroundView)
	{
		this.aroundView = aroundView ;
	}

	@Override
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		ApiClient.logDebug("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(aroundView).getScrollState()) ;
		if(WeShopAroundView.getScrollListener(aroundView).getScrollState() > 0)
    	{
    		WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false) ;
    		if(WeShopAroundView.getSearchInput(aroundView).getText().toString().equals(""))
    		{
    			WeShopAroundView.getSearchInput(aroundView).setHint(R.string.around_shop_search_hint) ;
        		WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE) ;
    		}
    	}
		// load the next page once the end of the list is reached
		if(visibleItemCount < totalItemCount && (firstVisibleItem + visibleItemCount) == totalItemCount) 
        {
			// Remembering the first visible row stops repeated callbacks at the same end position
			// from loading twice. With 10 rows and 6 shown from row 4, 4+6=10 triggers the load
			// once.
			if(firstVisibleItem != WeShopAroundView.getLastVisibleIndex(aroundView))
			{
				WeShopAroundView.setLastVisibleIndex(aroundView, firstVisibleItem) ;
				if(WeShopAroundView.getPage(aroundView) < WeShopAroundView.getPageCount(aroundView) && !WeShopAroundView.isLoading(aroundView))
				{
					// Paging forward is not a fresh load. The page is advanced before the thread
					// starts, so the task fetches the new page.
					WeShopAroundView.setFreshLoad(aroundView ,false) ;
					WeShopAroundView.nextPage(aroundView);
	                new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
				}
			}
        }
	}

}
