/*
 * Applies a finished load to the full list view on the UI thread. It clears or keeps the gathered
 * rows, appends articles or else list items, and binds or refreshes the adapter. At the end it
 * finishes the refresh and clears the loading flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListFullView;

import java.util.ArrayList;

public final class FullViewUpdateTask
  implements Runnable
{
  private CListFullView view;

  public FullViewUpdateTask(CListFullView view)
  {
    this.view = view;
  }

  public final void run()
  {
    // The footer shown for a next-page load is hidden first, whatever the outcome.
    CListFullView.getFooterView(this.view).setVisibility(View.GONE);
    // A refresh drops all gathered articles and list items, so the new page starts the list over.
    if (CListFullView.isRefreshing(this.view))
    {
      CListFullView.getArticles(this.view).clear();
      CListFullView.getListItems(this.view).clear();
    }
    else
    {
      // Applies only when the last article is an end marker and there is a single page. The
      // adapter is pointed at the current list and redrawn before new rows arrive.
      if ((CListFullView.getArticles(this.view).size() > 0) && ((CListFullView.getArticles(this.view).get(CListFullView.getArticles(this.view).size() - 1) instanceof ArticleEndItem)) && (CListFullView.getPageCount(this.view) == 1))
      {
        FullViewAdapter adapter = (FullViewAdapter)CListFullView.getListView(this.view).getAdapter();
        adapter.items = CListFullView.getArticles(this.view);
        adapter.notifyDataSetChanged();
      }
      // This is the same end-marker check for list items, against the list-item adapter.
      if ((CListFullView.getListItems(this.view).size() > 0) && ((CListFullView.getListItems(this.view).get(CListFullView.getListItems(this.view).size() - 1) instanceof ListEndItem)) && (CListFullView.getPageCount(this.view) == 1))
      {
        FullViewListAdapter adapter = (FullViewListAdapter)CListFullView.getListView(this.view).getAdapter();
        adapter.items = CListFullView.getListItems(this.view);
        adapter.notifyDataSetChanged();
      }
    }
    // Articles take priority, and list items are used only when the result has no articles.
    if (CListFullView.getResult(this.view).articles.size() > 0)
    {
      for (ArticleItem article : (ArrayList<ArticleItem>)CListFullView.getResult(this.view).articles)
        CListFullView.getArticles(this.view).add(article);
      // Later pages reuse the existing adapter. A failing cast or update here is swallowed,
      // leaving the old rows on screen.
      if (CListFullView.getPage(this.view) > 1)
      {
        try
        {
          FullViewAdapter adapter = (FullViewAdapter)CListFullView.getListView(this.view).getAdapter();
          adapter.items = CListFullView.getArticles(this.view);
          adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
        }
      }
      else
        CListFullView.getListView(this.view).setAdapter(new FullViewAdapter(this.view, CListFullView.getActivity(this.view), CListFullView.getListStyle(this.view), CListFullView.getArticles(this.view)));
    }
    else if (CListFullView.getResult(this.view).listItems.size() > 0)
    {
      // As with articles, new list items are appended to the rows already gathered.
      for (ListItem listItem : (ArrayList<ListItem>)CListFullView.getResult(this.view).listItems)
        CListFullView.getListItems(this.view).add(listItem);
      if (CListFullView.getPage(this.view) > 1)
      {
        try
        {
          FullViewListAdapter adapter = (FullViewListAdapter)CListFullView.getListView(this.view).getAdapter();
          adapter.items = CListFullView.getListItems(this.view);
          adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
        }
      }
      else
        CListFullView.getListView(this.view).setAdapter(new FullViewListAdapter(this.view, CListFullView.getActivity(this.view), CListFullView.getListStyle(this.view), CListFullView.getListItems(this.view)));
    }
    // These two steps run on every path, so the loading flag is cleared even when both result
    // lists are empty.
    CListFullView.refreshComplete(this.view);
    CListFullView.setLoading(this.view, false);
  }
}
