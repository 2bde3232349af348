/*
 * Handles a tap on a personal-center row by running the action of the first menu item in its
 * group. That action type is first recorded as the order type, so UserInfoActivityResultCallback
 * can react when the launched screen returns.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopUserInfoView;

public final class ListItemClickListener implements View.OnClickListener {
    private UserInfoRow item;
    private WeShopUserInfoView userInfoView;

    public ListItemClickListener(WeShopUserInfoView userInfoView, UserInfoRow listItem) {
        this.userInfoView = userInfoView;
        item = listItem;
    }

    @Override
    public final void onClick(View v) {
        WeShopUserInfoView.setOrderType(userInfoView, ((PersonalCenterMenuItem) item.group.items.get(0)).action.actionType);
        MessageHelper.handleAction(WeShopUserInfoView.getActivity(userInfoView), ((PersonalCenterMenuItem) item.group.items.get(0)).action, null, 1, null, null);
    }
}
