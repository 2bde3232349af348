/*
 * On click, runs the action of the first entry in the shop detail's item list through
 * MessageHelper; get(0) is read on each click, so the list needs at least one item.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

public final class ShopFeaturedItemClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public ShopFeaturedItemClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view)
    {
        MessageHelper.handleAction(WeShopDetailPageView.getActivity(detailView),
                ((ShopItemInfo) WeShopDetailPageView.getShopDetail(detailView).items.get(0)).action, null);
    }
}
