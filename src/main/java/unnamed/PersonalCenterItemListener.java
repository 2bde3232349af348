/*
 * Runs a personal-center menu item's action through MessageHelper.handleAction on the adapter's
 * activity, then sets the center view's need-refresh flag to true. The flag is set after every
 * dispatch, whatever the action does.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterItemListener implements View.OnClickListener
{
    private PersonalCenterAdapter parent;

    private PersonalCenterMenuItem item;

    PersonalCenterItemListener(PersonalCenterAdapter adapter, PersonalCenterMenuItem itemModel)
    {
        this.parent = adapter;
        this.item = itemModel;
    }

    public final void onClick(View v)
    {
        MessageHelper.handleAction(parent.activity, item.action, null, 1, null, null);
        WeShopPersonalCenterView.setNeedRefresh(parent.centerView, true);
    }
}
