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
		// Acts only on result code 10001 for request 60234; any other result leaves the form
		// untouched.
		if(requestCode==60234 && resultCode==10001)
		{
			// Assumes data is non-null and carries a ReceiverInfo extra.
			ReceiverInfo obj = (ReceiverInfo)(data.getSerializableExtra("ReceiverInfo"));
			WeShopReceiverAddressDetailView.setReceiverInfo(view, obj);
			// The region is expected as four space-separated parts; fewer than four throws
			// ArrayIndexOutOfBoundsException on the indexing below.
			String areGroup = obj.fullAddress;
			// the region holds four parts separated by spaces
			String[] areal = areGroup.split(" ");
			WeShopReceiverAddressDetailView.getProvinceText(view).setText(areal[0]);
			WeShopReceiverAddressDetailView.getCityText(view).setText(areal[1]);
			WeShopReceiverAddressDetailView.getDistrictText(view).setText(areal[2]);
			WeShopReceiverAddressDetailView.getTownText(view).setText(areal[3]);
			WeShopReceiverAddressDetailView.getPhoneText(view).setText(obj.mobileNumber);
			WeShopReceiverAddressDetailView.getAddressText(view).setText(obj.address);
			WeShopReceiverAddressDetailView.getZipCodeText(view).setText(obj.postCode);
		}
	}
}
