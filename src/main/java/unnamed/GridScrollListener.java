/*
 * Watches the grid's scrolling and starts the next page load when the last row comes into view and
 * more pages remain. A progress dialog shows during the load.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3543567.view.CListGridImgTxtView;

public final class GridScrollListener
  implements AbsListView.OnScrollListener
{
  private CListGridImgTxtView view;

  public GridScrollListener(CListGridImgTxtView view)
  {
    this.view = view;
  }

  // Loads the next page once the last row comes into view
  public final void onScroll(AbsListView listView, int firstVisible, int visibleCount, int totalCount)
  {
    // Every condition must hold together. Example: 6 of 24 rows shown from row 18, page 2 of 3,
    // not loading, and a new first row.
    if ((visibleCount < totalCount) && (visibleCount + firstVisible == totalCount) && (firstVisible != CListGridImgTxtView.getLastFirstVisible(this.view)) && (CListGridImgTxtView.getPageNumber(this.view) < CListGridImgTxtView.getPageCount(this.view)) && (!CListGridImgTxtView.isLoading(this.view)))
    {
      CListGridImgTxtView.setLastFirstVisible(this.view, firstVisible);
      // The reset flag is cleared before every page load, so the grid's own code can tell that
      // this load follows a scroll.
      CListGridImgTxtView.setResetList(this.view, false);
      CListGridImgTxtView.nextPage(this.view);
      // The dialog is shown on the UI thread before the load task starts on its own thread.
      CListGridImgTxtView.getProgressDialog(this.view).show();
      new Thread(CListGridImgTxtView.getLoadTask(this.view)).start();
    }
  }

  public final void onScrollStateChanged(AbsListView listView, int scrollState)
  {
  }
}
