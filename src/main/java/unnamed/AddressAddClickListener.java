/*
 * A click on the address-add view shows its progress dialog and runs CityListLoader on a new
 * thread, so the city-list request stays off the click handler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;

public final class AddressAddClickListener implements View.OnClickListener
{
    final WeShopReceiverAddressAddView view;

    public AddressAddClickListener(WeShopReceiverAddressAddView v)
    {
        this.view = v;
    }

    public final void onClick(View v)
    {
        this.view.progressDialog.show();
        new Thread(new CityListLoader(this)).start();
    }
}
