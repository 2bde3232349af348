/*
 * Merges the page held in the view's page result into the view's article and list-item lists, then
 * updates the grid. A reset clears both lists first; otherwise trailing end markers are removed so
 * the new page follows the real rows. Articles take precedence: list items are appended only when
 * the page has no articles. Page 1 gets a new adapter, while later pages reuse the grid's adapter
 * with notifyDataSetChanged. Afterwards the loading flag is cleared, gallery info is applied, the
 * progress dialog is dismissed and GridRefreshCallback runs.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGridImgTxtView;

import java.util.Iterator;

public final class GridViewRefreshTask implements Runnable
{
    public GridViewRefreshTask(CListGridImgTxtView gridimgtxtview)
    {
        this.gridView = gridimgtxtview;
    }

    public final void run()
    {
        // A reset drops both lists, so the page replaces everything held.
        if (CListGridImgTxtView.isResetList(this.gridView))
        {
            CListGridImgTxtView.getArticleItems(this.gridView).clear();
            CListGridImgTxtView.getListItems(this.gridView).clear();
        } else
        {
            // A trailing ArticleEndItem is a placeholder row. It is removed before the new page is
            // appended so it never ends up in the middle of the data.
            if (CListGridImgTxtView.getArticleItems(this.gridView).size() > 0 && (CListGridImgTxtView.getArticleItems(this.gridView).get(CListGridImgTxtView.getArticleItems(this.gridView).size() - 1) instanceof ArticleEndItem))
            {
                CListGridImgTxtView.getArticleItems(this.gridView).remove(CListGridImgTxtView.getArticleItems(this.gridView).size() - 1);
                // In list mode 1 the adapter is notified at once, so the grid stops showing the
                // removed marker even if this page adds nothing.
                if (CListGridImgTxtView.getListMode(this.gridView) == 1)
                {
                    ((GridImageTextAdapter)CListGridImgTxtView.getGridView(this.gridView).getAdapter()).items = CListGridImgTxtView.getArticleItems(this.gridView);
                    ((GridImageTextAdapter)CListGridImgTxtView.getGridView(this.gridView).getAdapter()).notifyDataSetChanged();
                }
            }
            // A trailing ListEndItem in the list items is removed the same way before new rows are
            // added.
            if (CListGridImgTxtView.getListItems(this.gridView).size() > 0 && (CListGridImgTxtView.getListItems(this.gridView).get(CListGridImgTxtView.getListItems(this.gridView).size() - 1) instanceof ListEndItem))
            {
                CListGridImgTxtView.getListItems(this.gridView).remove(CListGridImgTxtView.getListItems(this.gridView).size() - 1);
                if (CListGridImgTxtView.getListMode(this.gridView) == 1)
                {
                    ((GridImageAdapter)CListGridImgTxtView.getGridView(this.gridView).getAdapter()).items = CListGridImgTxtView.getListItems(this.gridView);
                    ((GridImageAdapter)CListGridImgTxtView.getGridView(this.gridView).getAdapter()).notifyDataSetChanged();
                }
            }
        }
        // With nothing held yet (a first page or a reset) the page's actions become the category
        // tabs; later pages only store them, so the tabs are not redrawn.
        if (CListGridImgTxtView.getArticleItems(this.gridView).size() > 0 || CListGridImgTxtView.getListItems(this.gridView).size() > 0)
            CListGridImgTxtView.showFilledList(this.gridView, CListGridImgTxtView.getPageResult(this.gridView).status.actions);
        else
            this.gridView.showEmptyList(CListGridImgTxtView.getPageResult(this.gridView).status.actions);
        if (CListGridImgTxtView.getPageResult(this.gridView).articles.size() > 0)
        {
            // Each article of the page is appended in order; for example, 20 held plus 10 new
            // gives 30.
            Iterator iterator1 = CListGridImgTxtView.getPageResult(this.gridView).articles.iterator();
            do
            {
                if (!iterator1.hasNext())
                    break;
                ArticleItem articleitem = (ArticleItem)iterator1.next();
                CListGridImgTxtView.getArticleItems(this.gridView).add(articleitem);
            } while (true);
            // Page 1, including a reset back to page 1, installs a fresh adapter that reads the
            // lists from the view. Later pages point the current adapter at the list and notify
            // it. A failure there, such as the grid holding the other adapter type, is swallowed
            // and leaves the grid unrefreshed.
            if (CListGridImgTxtView.getPageNumber(this.gridView) > 1)
                try
                {
                    ((GridImageTextAdapter)CListGridImgTxtView.getGridView(this.gridView).getAdapter()).items = CListGridImgTxtView.getArticleItems(this.gridView);
                    ((GridImageTextAdapter)CListGridImgTxtView.getGridView(this.gridView).getAdapter()).notifyDataSetChanged();
                }
                catch (Exception exception1) { }
            else
                CListGridImgTxtView.getGridView(this.gridView).setAdapter(new GridImageTextAdapter(this.gridView, CListGridImgTxtView.getHostActivity(this.gridView)));
        } else
        if (CListGridImgTxtView.getPageResult(this.gridView).listItems.size() > 0)
        {
            Iterator iterator = CListGridImgTxtView.getPageResult(this.gridView).listItems.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                ListItem listitem = (ListItem)iterator.next();
                CListGridImgTxtView.getListItems(this.gridView).add(listitem);
            } while (true);
            if (CListGridImgTxtView.getPageNumber(this.gridView) > 1)
                try
                {
                    ((GridImageAdapter)CListGridImgTxtView.getGridView(this.gridView).getAdapter()).items = CListGridImgTxtView.getListItems(this.gridView);
                    ((GridImageAdapter)CListGridImgTxtView.getGridView(this.gridView).getAdapter()).notifyDataSetChanged();
                }
                catch (Exception exception) { }
            else
                CListGridImgTxtView.getGridView(this.gridView).setAdapter(new GridImageAdapter(this.gridView, CListGridImgTxtView.getHostActivity(this.gridView)));
        }
        // Loading is cleared after the lists and adapter are updated. The progress dialog is
        // dismissed next, and the refresh callback runs last.
        CListGridImgTxtView.setLoading(this.gridView, false);
        CListGridImgTxtView.getHostActivity(this.gridView).applyGalleryInfo(CListGridImgTxtView.getPageResult(this.gridView));
        CListGridImgTxtView.getProgressDialog(this.gridView).dismiss();
        new GridRefreshCallback(this.gridView).onRefresh();
    }

    private CListGridImgTxtView gridView;
}
