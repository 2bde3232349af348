/*
 * A click on the confirm button of the address-detail view shows its progress dialog and runs
 * AddressDetailConfirmTask on a new thread, which dismisses the dialog when the request ends.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopReceiverAddressDetailView;

public final class AddressDetailConfirmClickListener implements View.OnClickListener
{
    final WeShopReceiverAddressDetailView view;

    public AddressDetailConfirmClickListener(WeShopReceiverAddressDetailView v)
    {
        this.view = v;
    }

    @Override
    public final void onClick(View v)
    {
        WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
        new Thread(new AddressDetailConfirmTask(this)).start();
    }
}
