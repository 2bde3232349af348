package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopOrderSubmitView;

/**
 * Submit button listener. It runs the action attached to the order info of the view.
 */
public final class SubmitClickListener2 implements View.OnClickListener
{
    private WeShopOrderSubmitView view;

    public SubmitClickListener2(WeShopOrderSubmitView v)
    {
        this.view = v;
    }

    public final void onClick(View arg0)
    {
        MessageHelper.handleAction(WeShopOrderSubmitView.getActivity(this.view), WeShopOrderSubmitView.getOrderInfo(this.view).action, null);
    }
}
