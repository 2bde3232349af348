/*
 * Confirms a count picked in a range dialog on the order submit view. It closes the dialog, stores
 * the range value as the count on the order info, and shows the value in the count label.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.MyRange;
import cn.zhui.client3543567.view.WeShopOrderSubmitView;

public final class RangeSelectListener implements View.OnClickListener
{
    private Dialog dialog;
    private WeShopOrderSubmitView submitView;
    private MyRange range;

    public RangeSelectListener(WeShopOrderSubmitView v, Dialog customDialog, MyRange rangePicker)
    {
        this.submitView = v;
        this.dialog = customDialog;
        this.range = rangePicker;
    }

    public final void onClick(View v)
    {
        this.dialog.dismiss();
        WeShopOrderSubmitView.getOrderInfo(this.submitView).count = this.range.getValue();
        // The value is formatted into order_commit_order_num from the same getValue result that
        // was just stored, so the label and the stored count match.
        WeShopOrderSubmitView.getCountText(this.submitView).setText(String.format(this.submitView
                .getResources().getString(R.string.order_commit_order_num), this.range
                .getValue()));
    }
}
