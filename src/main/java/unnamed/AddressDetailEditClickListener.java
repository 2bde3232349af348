/*
 * Opens the address editor for the receiver shown on the detail view. It starts BaseActivity for a
 * result with request code 60234, passing IsModify as true, the current ReceiverInfo and an
 * ActionItem of type 213. The progress dialog is shown and dismissed within the same click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditClickListener implements View.OnClickListener
{
    private WeShopReceiverAddressDetailView view;

    public AddressDetailEditClickListener(WeShopReceiverAddressDetailView v)
    {
        this.view = v;
    }

    public final void onClick(View v)
    {
        WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();

        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(this.view), BaseActivity.class);
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(this.view));
        ActionItem item = new ActionItem();
        item.actionType = 213;
        intent.putExtra("ActionItem", item);
        WeShopReceiverAddressDetailView.getActivity(this.view).startActivityForResult(intent, 60234);

        WeShopReceiverAddressDetailView.getProgressDialog(this.view).dismiss();
    }
}
