/*
 * Starts loading the next page of a list view when the last row comes into view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListView;

public final class ScrollLoadListener implements ScrollListener
{
	private CListView listView;

	public ScrollLoadListener(CListView cListView)
	{
		listView = cListView;
	}

	@Override
	public final void onScroll(int i, int j, int k)
	{
		// the last row has become visible: load the next page if there is one
		if((j < k) && (i + j == k) && (i != CListView.getLastPosition(listView)))
		{
			// j < k skips lists that fit on one screen. Example: first visible 17, 3 visible, 20
			// total gives 17 + 3 == 20, and storing 17 stops further scroll events at that same
			// position from loading again.
			CListView.setLastPosition(listView, i);
			// A load starts only while pages remain and none is running, so at page 2 of 2 nothing
			// happens.
			if(CListView.getPage(listView) < CListView.getPageCount(listView) && !CListView.isLoading(listView))
			{
				CListView.setLoading(listView, false);
		        CListView.prepareLoad(listView);
		        CListView.getFooterView(listView).setVisibility(View.VISIBLE);
		        new Thread(CListView.getLoadTask(listView)).start();
			}
			return;
		}

	}

}
