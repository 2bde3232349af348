/*
 * Triggers a next-page load when the list is scrolled to its end, keeping that state (last
 * first-visible row, page, loading flag) in the CListGridView it holds.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3543567.view.CListGridView;

public final class CListGridScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    public CListGridScrollListener(CListGridView clistgridview)
    {
        view = clistgridview;
    }

    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // i is the first visible row, j the visible count and k the total. For example i=12, j=8,
        // k=20 fires once, because 12 is then stored and a repeat callback at the same spot is
        // ignored. The j<k test skips lists that fit on screen.
        if (j < k && j + i == k && i != CListGridView.getLastFirstVisible(view))
        {
            CListGridView.setLastFirstVisible(view, i);
            if (CListGridView.getPage(view) < CListGridView.getPageCount(view) && !CListGridView.isLoading(view))
            {
                // Reset false makes the loaded page append to the rows already held instead of
                // replacing them.
                CListGridView.setResetList(view, false);
                CListGridView.nextPage(view);
                CListGridView.getProgressDialog(view).show();
                (new Thread(CListGridView.getLoadTask(view))).start();
            }
        }
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }

    private CListGridView view;
}
