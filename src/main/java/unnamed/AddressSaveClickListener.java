/*
 * Validates the add-address form and, once every required field is filled, copies it into the
 * view's receiver info and starts AddressSaveTask on a new thread. The checks run in a fixed order
 * and stop at the first failure with a toast: region ids, street address, name, mobile number,
 * post code. Each text field is copied into the receiver info as soon as it passes, so a later
 * failure leaves the earlier fields already written.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements View.OnClickListener
{
    final WeShopReceiverAddressAddView view;

    public AddressSaveClickListener(WeShopReceiverAddressAddView v)
    {
        this.view = v;
    }

    public final void onClick(View v)
    {
        // A zero province, city or district id blocks saving. AddressCityPickResultListener sets
        // these ids only for the entries the picker returns, so a pick shorter than three levels
        // stops here.
        if (WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId == 0 || WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId == 0 || WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.receiver_info_address_info_error_hint_one, Toast.LENGTH_SHORT).show();
        }
        else if (WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().length() == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.receiver_info_address_info_error_hint_two, Toast.LENGTH_SHORT).show();
        }
        else
        {
            WeShopReceiverAddressAddView.getReceiverInfo(this.view).address = WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().toString();

            if (WeShopReceiverAddressAddView.getNameEdit(this.view).getText().length() == 0)
            {
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.receiver_info_address_info_error_hint_three, Toast.LENGTH_SHORT).show();
            }
            else
            {
                WeShopReceiverAddressAddView.getReceiverInfo(this.view).receiverName = WeShopReceiverAddressAddView.getNameEdit(this.view).getText().toString();

                if (WeShopReceiverAddressAddView.getMobileEdit(this.view).getText().length() == 0)
                {
                    Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.receiver_info_address_info_error_hint_four, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    WeShopReceiverAddressAddView.getReceiverInfo(this.view).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(this.view).getText().toString();

                    if (WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().length() == 0)
                    {
                        Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.receiver_info_address_info_error_hint_five, Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        WeShopReceiverAddressAddView.getReceiverInfo(this.view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().toString();
                        // fullAddress joins the three label texts and the address with single
                        // spaces. For example, labels A, B and C with the address "No. 5" give "A
                        // B C No. 5".
                        WeShopReceiverAddressAddView.getReceiverInfo(this.view).fullAddress =
                                WeShopReceiverAddressAddView.getProvinceText(this.view).getText() + " " +
                                WeShopReceiverAddressAddView.getCityText(this.view).getText() + " " +
                                WeShopReceiverAddressAddView.getDistrictText(this.view).getText() + " " +
                                WeShopReceiverAddressAddView.getReceiverInfo(this.view).address;

                        // isDefault follows the view's check state. AddressSaveTask sends it as
                        // IsDefault when adding a new receiver.
                        WeShopReceiverAddressAddView.getReceiverInfo(this.view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(this.view);
                        // AddressSaveTask dismisses this dialog on every path, including after an
                        // exception.
                        this.view.progressDialog.show();
                        new Thread(new AddressSaveTask(this)).start();
                    }
                }
            }
        }
    }
}
