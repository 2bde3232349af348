/*
 * Runs on a worker thread that AddressSelectClickListener starts when the cart already has a
 * receiver. It fetches the saved receiver addresses, then opens BaseActivity with them and an
 * action of type 210 under request code 60234, the code AddressResultListener checks.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopOrderCartView;

final class AddressFetchRunnable implements Runnable {
	private AddressSelectClickListener owner;

	AddressFetchRunnable(AddressSelectClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
        try {
               ReceiverAddressList results = ApiClient.getReceiverAddresses(WeShopOrderCartView.getActivity(owner.cartView));
               Intent intent = new Intent(WeShopOrderCartView.getActivity(owner.cartView), BaseActivity.class);
               ActionItem actionItem = new ActionItem();
               actionItem.actionType = 210;
               intent.putExtra("ReceiverInfo", results);
               intent.putExtra("ActionItem", actionItem);
               WeShopOrderCartView.getActivity(owner.cartView).startActivityForResult(intent, 60234);
               WeShopOrderCartView.getLoadingDialog(owner.cartView).dismiss();
        } catch (Exception e) {
               e.printStackTrace();
               // The loading dialog is closed on both paths, so a failed fetch does not leave it
               // on screen.
               WeShopOrderCartView.getLoadingDialog(owner.cartView).dismiss();
        }
	}
}
