package unnamed;

import cn.zhui.client3543567.view.WeShopDetailPageView;

/**
 * Shows the status message carried by the item. It reads item.status directly, so the item must
 * have a status.
 */
final class ShopSearchFailureTask implements Runnable
{
    private ShopKeywordSearchTask holder;
    private ShopDetailItem item;

    ShopSearchFailureTask(ShopKeywordSearchTask holder, ShopDetailItem item)
    {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run()
    {
        WeShopDetailPageView.showMessage(holder.parent.detailView,
                WeShopDetailPageView.getActivity(holder.parent.detailView), item.status.message);
    }
}
