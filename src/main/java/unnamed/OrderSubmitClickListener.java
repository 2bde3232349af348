/*
 * Submits the order by passing the action stored on the submit view's order info to
 * MessageHelper.handleAction, together with the view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener
{
    private WeShopOrderSubmitView view;

    public OrderSubmitClickListener(WeShopOrderSubmitView view)
    {
        this.view = view;
    }

    public final void onClick(View v)
    {
        MessageHelper.handleAction(WeShopOrderSubmitView.getActivity(this.view), WeShopOrderSubmitView.getOrderInfo(this.view).action, null);
    }
}
