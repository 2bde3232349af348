/*
 * Handles taps on the address screen's add button by starting BaseActivity for a result with an
 * add-address ActionItem, and wraps the launch in the view's loading dialog. Request code 60234 is
 * the code AddressMgtResultHandler checks before it reloads the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopReceiverAddressMgtView;

final class AddAddressClickListener implements View.OnClickListener
{
	private AddressListInitTask owner;
	AddAddressClickListener(AddressListInitTask owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) 
	{
		WeShopReceiverAddressMgtView.getLoadingDialog(owner.view).show();
		Intent intent=new Intent(WeShopReceiverAddressMgtView.getActivity(owner.view),BaseActivity.class); 
		ActionItem item=new ActionItem();
		// Type 211 opens the add/modify form; IsModify false means a new address is
		// created, not an edit.
		item.actionType=211;
		intent.putExtra("IsModify", false);
		intent.putExtra("IsFirst", false);
		intent.putExtra("ActionItem", item);
		WeShopReceiverAddressMgtView.getActivity(owner.view).startActivityForResult(intent, 60234);
		// startActivityForResult returns without waiting for the new screen, so the loading dialog
		// covers only the building and sending of the intent.
		WeShopReceiverAddressMgtView.getLoadingDialog(owner.view).dismiss();
	}
}
