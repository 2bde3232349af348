/*
 * Watches scrolling in the full list view and starts loading the next page when the last row
 * shows. It also shows the footer while that page loads.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListFullView;

public final class FullViewScrollListener
  implements ScrollListener
{
  private CListFullView view;

  public FullViewScrollListener(CListFullView view)
  {
    this.view = view;
  }

  // Loads the next page once the last row comes into view
  public final void onScroll(int firstVisible, int visibleCount, int totalCount)
  {
    // Example: 10 visible rows of 30 starting at row 20 qualifies. Remembering firstVisible stops
    // repeated callbacks at the same spot from loading twice.
    if ((visibleCount < totalCount) && (visibleCount + firstVisible == totalCount) && (firstVisible != CListFullView.getLastFirstVisible(this.view)))
    {
      CListFullView.setLastFirstVisible(this.view, firstVisible);
      if ((CListFullView.getPage(this.view) < CListFullView.getPageCount(this.view)) && (!CListFullView.isLoading(this.view)))
      {
        // Clearing the refreshing flag makes the update task append rows rather than clear the old
        // ones.
        CListFullView.setRefreshing(this.view, false);
        CListFullView.nextPage(this.view);
        CListFullView.getFooterView(this.view).setVisibility(View.VISIBLE);
        new Thread(CListFullView.getLoadTask(this.view)).start();
      }
    }
  }
}
