/*
 * On click, builds an action of type 200009 whose parameter is "&hpUid=" plus the shop's otherUid,
 * for example "&hpUid=21" for 21. It then passes that action to MessageHelper with the page's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

public final class ShopOtherUidClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public ShopOtherUidClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200009;
        actionItem.actionParam = "&hpUid=" + WeShopDetailPageView.getShopDetail(detailView).shop.otherUid;
        MessageHelper.handleAction(WeShopDetailPageView.getActivity(detailView), actionItem, null);
    }
}
