/*
 * On click, runs the action of the third entry in the shop detail's item list through
 * MessageHelper; get(2) is read on each click, so the list needs at least three items.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

public final class ShopThirdItemClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public ShopThirdItemClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view)
    {
        MessageHelper.handleAction(WeShopDetailPageView.getActivity(detailView),
                ((ShopItemInfo) WeShopDetailPageView.getShopDetail(detailView).items.get(2)).action,
                null);
    }
}
