/*
 * Runs action 200009 for the clicked thumbnail's user through MessageHelper.handleAction. It uses
 * the page's activity, reached through the adapter's detailView field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

final class ShopUserClickListener implements View.OnClickListener
{
    private ImageGridAdapter adapter;
    private UserImage imageItem;

    ShopUserClickListener(ImageGridAdapter adapter, UserImage item)
    {
        this.adapter = adapter;
        this.imageItem = item;
    }
    
    @Override
    public final void onClick(View v)
    {
        ActionItem actionItem = new ActionItem();
        // Action 200009 carries the user's uid as the hpUid parameter.
        actionItem.actionType = 200009;
        // Example: a uid of 42 gives the string &hpUid=42.
        actionItem.actionParam = "&hpUid=" + imageItem.uid;
        MessageHelper.handleAction(WeShopDetailPageView.getActivity(adapter.detailView), actionItem, null);
    }
}
