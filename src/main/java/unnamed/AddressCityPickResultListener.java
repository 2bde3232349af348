/*
 * Applies the result of the city picker to the address-add view. The returned list is stored on
 * the view first, and its first three entries then fill the province, city and district labels and
 * the matching ids on the view's receiver info, in that order.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;

public final class AddressCityPickResultListener implements ActivityResultCallback
{
    private WeShopReceiverAddressAddView view;

    public AddressCityPickResultListener(WeShopReceiverAddressAddView v)
    {
        this.view = v;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 60234 together with result code 10000 is handled; any other result
        // leaves the form unchanged.
        if ((60234 != requestCode) || (10000 != resultCode))
        {
            return;
        }

        WeShopReceiverAddressAddView.setSelectedCities(this.view, data.getParcelableArrayListExtra("preCity"));
        // A null or empty list leaves the labels and ids as they were. The list is read by
        // position: a two-entry list sets province and city and leaves the district label and
        // districtId as they were.
        if ((WeShopReceiverAddressAddView.getSelectedCities(this.view) != null) && (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 0))
        {
            WeShopReceiverAddressAddView.getProvinceText(this.view).setText(WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0).name);
            WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId = WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0).id;
            if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 1)
            {
                WeShopReceiverAddressAddView.getCityText(this.view).setText(WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1).name);
                WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1).id;
                if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 2)
                {
                    WeShopReceiverAddressAddView.getDistrictText(this.view).setText(WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2).name);
                    WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2).id;
                }
            }
        }
    }
}
