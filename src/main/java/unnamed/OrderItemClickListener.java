/*
 * Handles a tap on an order shortcut by dispatching an ActionItem that carries only the given
 * type. That type is stored first as the order type that UserInfoActivityResultCallback checks
 * when the launched screen returns.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopUserInfoView;

public final class OrderItemClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private int type;

    public OrderItemClickListener(WeShopUserInfoView userInfoView, int type) {
        this.userInfoView = userInfoView;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        ActionItem itemAction = new ActionItem();
        itemAction.actionType = type;
        WeShopUserInfoView.setOrderType(userInfoView, type);
        MessageHelper.handleAction(WeShopUserInfoView.getActivity(userInfoView), itemAction,
                null, 1, null, null);
    }
}
