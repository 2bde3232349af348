/*
 * Posted when a keyword search returns an unsuccessful status, and shows that status message
 * through the detail page's showMessage; it reaches the page through the search task's parent.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopDetailPageView;

final class ShopSearchFailureTask implements Runnable
{
    private ShopKeywordSearchTask task;
    private ShopDetailItem item;

    ShopSearchFailureTask(ShopKeywordSearchTask task, ShopDetailItem item)
    {
        this.task = task;
        this.item = item;
    }

    @Override
    public final void run()
    {
        WeShopDetailPageView.showMessage(task.parent.detailView,
                WeShopDetailPageView.getActivity(task.parent.detailView), item.status.message);
    }
}
