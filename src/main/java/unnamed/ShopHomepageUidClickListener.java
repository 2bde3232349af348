/*
 * On click, builds an action of type 200009 whose parameter is "&hpUid=" plus the shop's
 * homepageUid, for example "&hpUid=15" for 15. It then passes that action to MessageHelper with
 * the page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

public final class ShopHomepageUidClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public ShopHomepageUidClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200009;
        actionItem.actionParam = "&hpUid=" + WeShopDetailPageView.getShopDetail(detailView).shop.homepageUid;
        MessageHelper.handleAction(WeShopDetailPageView.getActivity(detailView), actionItem, null);
    }
}
