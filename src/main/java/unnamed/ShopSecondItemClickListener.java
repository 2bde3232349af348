/*
 * On click, runs the action of the second entry in the shop detail's item list through
 * MessageHelper; get(1) is read on each click, so the list needs at least two items.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

public final class ShopSecondItemClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public ShopSecondItemClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view)
    {
        MessageHelper.handleAction(WeShopDetailPageView.getActivity(detailView),
                ((ShopItemInfo) WeShopDetailPageView.getShopDetail(detailView).items.get(1)).action,
                null);
    }
}
