/*
 * On click, builds an action of type 200010 whose parameter is "&shopId=" plus the shop's id, for
 * example "&shopId=3" for id 3. It then passes that action to MessageHelper with the page's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public ShopIdClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200010;
        actionItem.actionParam = "&shopId=" + WeShopDetailPageView.getShopDetail(detailView).shop.shopId;
        MessageHelper.handleAction(WeShopDetailPageView.getActivity(detailView), actionItem, null);
    }
}
