/*
 * Opens address selection when the cart's receiver row is tapped. With no saved receiver, it
 * starts BaseActivity directly for first-time, non-modifying entry with action type 211. Otherwise
 * it fetches the saved addresses off the UI thread through AddressFetchRunnable, which dismisses
 * the loading dialog itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopOrderCartView;

public final class AddressSelectClickListener implements View.OnClickListener {
	final WeShopOrderCartView cartView;
	
	public AddressSelectClickListener(WeShopOrderCartView cartView){
		this.cartView = cartView;
	}

	@Override
	public final void onClick(View view) {
        // The dialog is shown on both branches, and each branch is responsible for dismissing it.
        WeShopOrderCartView.getLoadingDialog(this.cartView).show();
        if(!WeShopOrderCartView.getCartInfo(this.cartView).hasReceiver){
        	Intent intent = new Intent(WeShopOrderCartView.getActivity(this.cartView), BaseActivity.class);
        	intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 211;
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getActivity(this.cartView).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getLoadingDialog(this.cartView).dismiss();
        }else{
        	new Thread(new AddressFetchRunnable(this)).start();
        }
	}
}
