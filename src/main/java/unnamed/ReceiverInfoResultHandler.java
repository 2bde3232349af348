/*
 * When the edit screen returns result code 10001 for request 60234, reads the ReceiverInfo extra,
 * stores it on the detail view and fills the region, phone, address and post code fields from it.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.view.WeShopReceiverAddressDetailView;

public final class ReceiverInfoResultHandler implements ActivityResultCallback 
{
	private WeShopReceiverAddressDetailView view;
	
	public ReceiverInfoResultHandler(WeShopReceiverAddressDetailView view)
	{
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,Intent data) 
	{
		if(requestCode==60234 && resultCode==10001)
		{
			ReceiverInfo info = (ReceiverInfo)(data.getSerializableExtra("ReceiverInfo"));
			WeShopReceiverAddressDetailView.setReceiverInfo(view, info);
			// fullAddress is split on spaces, and its first four parts fill the province, city,
			// district and town texts. For example, "P C D T" gives P, C, D and T. Fewer than four
			// parts throw ArrayIndexOutOfBoundsException before any field is set.
			String[] region = info.fullAddress.split(" ");
			WeShopReceiverAddressDetailView.getProvinceText(view).setText(region[0]);
			WeShopReceiverAddressDetailView.getCityText(view).setText(region[1]);
			WeShopReceiverAddressDetailView.getDistrictText(view).setText(region[2]);
			WeShopReceiverAddressDetailView.getTownText(view).setText(region[3]);
			WeShopReceiverAddressDetailView.getPhoneText(view).setText(info.mobileNumber);
			WeShopReceiverAddressDetailView.getAddressText(view).setText(info.address);
			WeShopReceiverAddressDetailView.getZipCodeText(view).setText(info.postCode);
		}
	}
}
