/*
 * Opens the full order list with action type 232 and the parameter FilterType=6. Storing order
 * type 232 makes UserInfoActivityResultCallback refresh the order list on return.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopUserInfoView;

public final class OrderListClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public OrderListClickListener(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.actionType = 232;
        WeShopUserInfoView.setOrderType(userInfoView, 232);
        item.actionParam = "FilterType=6";
        MessageHelper.handleAction(WeShopUserInfoView.getActivity(userInfoView), item, null, 1, null, null);
    }
}
