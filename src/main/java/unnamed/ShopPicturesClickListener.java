/*
 * On click, starts BaseActivity from the page's activity. The intent carries the shop detail's
 * pictures under "Pictures" and a new ActionItem of type 200002 under "ActionItem". Only the
 * action's type is set; its other fields keep their ActionItem defaults.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopDetailPageView;

public final class ShopPicturesClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;

    public ShopPicturesClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(detailView), BaseActivity.class);
        intent.putExtra("Pictures", WeShopDetailPageView.getShopDetail(detailView).pictures);
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200002;
        intent.putExtra("ActionItem", actionItem);
        WeShopDetailPageView.getActivity(detailView).startActivity(intent);
    }
}
