/*
 * A click handler for a personal-center menu item with the same body as
 * PersonalCenterItemListener. It dispatches the item's action through MessageHelper.handleAction
 * with the adapter's activity, then sets the center view's need-refresh flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterRightItemListener implements View.OnClickListener
{
    private PersonalCenterAdapter parent;

    private PersonalCenterMenuItem item;

    PersonalCenterRightItemListener(PersonalCenterAdapter adapter, PersonalCenterMenuItem itemModel)
    {
        this.parent = adapter;
        this.item = itemModel;
    }

    public final void onClick(View v)
    {
        MessageHelper.handleAction(this.parent.activity, this.item.action, null, 1, null, null);
        WeShopPersonalCenterView.setNeedRefresh(this.parent.centerView, true);
    }
}
