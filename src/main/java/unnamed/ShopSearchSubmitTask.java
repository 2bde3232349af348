/*
 * Resets the detail page's search box and records the submitted keyword. It clears, restyles and
 * unfocuses the box, hides the keyboard, and puts the item's keyword at the front of the shop's
 * search history, making the history list and its adapter the first time. It then switches the
 * page to tab 0.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopDetailPageView;

import java.util.ArrayList;

final class ShopSearchSubmitTask implements Runnable
{
    private ShopKeywordSearchTask task;
    private ShopDetailItem item;
    
    ShopSearchSubmitTask(ShopKeywordSearchTask task, ShopDetailItem item)
    {
        this.task = task;
        this.item = item;
    }
    
    @Override
    public final void run()
    {
        WeShopDetailPageView.getSearchInput(task.parent.detailView).setText("");
        // The keyboard is hidden with the search box's window token before focus is cleared.
        WeShopDetailPageView.getInputMethodManager(task.parent.detailView)
                .hideSoftInputFromWindow(WeShopDetailPageView.getSearchInput(task.parent.detailView).getWindowToken(), 0);
        WeShopDetailPageView.getSearchInput(task.parent.detailView).setBackgroundResource(R.drawable.search_normal);
        WeShopDetailPageView.getSearchInput(task.parent.detailView).clearFocus();
        // A null or empty history takes the else branch, which builds the list and its adapter;
        // from then on the same adapter is only notified.
        if (WeShopDetailPageView.getShopDetail(task.parent.detailView).search.history != null
                && WeShopDetailPageView.getShopDetail(task.parent.detailView).search.history.size() > 0)
        {
            // Keep at most three recent keywords, newest first
            if (WeShopDetailPageView.getShopDetail(task.parent.detailView).search.history.size() > 0
                    && WeShopDetailPageView.getShopDetail(task.parent.detailView).search.history.size() <= 2)
            {
                // With one or two entries the keyword is just prepended. For example, [b, c]
                // becomes [a, b, c].
                WeShopDetailPageView.getShopDetail(task.parent.detailView).search.history.add(0, item.keyword);
                WeShopDetailPageView.getHistoryAdapter(task.parent.detailView).notifyDataSetChanged();
            }
            else
            {
                // With three entries, index 2 is dropped before prepending, so [b, c, d] becomes
                // [a, b, c]. With more than three entries only that one element is removed, so the
                // size does not shrink. There is no duplicate check, so a repeated keyword gets a
                // second copy at the front.
                WeShopDetailPageView.getShopDetail(task.parent.detailView).search.history.remove(2);
                WeShopDetailPageView.getShopDetail(task.parent.detailView).search.history.add(0, item.keyword);
                WeShopDetailPageView.getHistoryAdapter(task.parent.detailView).notifyDataSetChanged();
            }
        }
        else
        {
            WeShopDetailPageView.getShopDetail(task.parent.detailView).search.history = new ArrayList<String>();
            // The history list view is made visible only here, when the first keyword is stored.
            WeShopDetailPageView.getHistoryListView(task.parent.detailView).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getShopDetail(task.parent.detailView).search.history.add(item.keyword);
            WeShopDetailPageView.setHistoryAdapter(task.parent.detailView, new ShopDetailAdapter(task.parent.detailView,
                    WeShopDetailPageView.getShopDetail(task.parent.detailView).search.history));
            WeShopDetailPageView.getHistoryListView(task.parent.detailView).setAdapter(
                    WeShopDetailPageView.getHistoryAdapter(task.parent.detailView));
        }
        // Runs after the history is updated, so the tab switch happens with the new list already
        // in place.
        task.parent.detailView.setTab(0);
    }
}
