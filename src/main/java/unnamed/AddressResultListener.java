/*
 * Applies the receiver chosen in the address screen opened under request code 60234 to the cart
 * view. It shows the name and address rows, hides the empty placeholder, and stores the receiver
 * id and the cart's receiver. When the receiver id differs from the last one, it starts a
 * FreightFetchRunnable to recompute freight.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopOrderCartView;

public final class AddressResultListener implements ActivityResultCallback {
	final WeShopOrderCartView cartView;
	
	public AddressResultListener(WeShopOrderCartView cartView){
		this.cartView = cartView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Only result codes 10002 and 10003 are accepted. Any other code, or a missing receiver
		 // extra, leaves the view as it was.
		 if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003))){
             ReceiverInfo receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
             if (receiverInfo != null) {
            	 WeShopOrderCartView.getReceiverNameView(this.cartView).setVisibility(View.VISIBLE);
            	 WeShopOrderCartView.getReceiverAddressView(this.cartView).setVisibility(View.VISIBLE);
            	 WeShopOrderCartView.getEmptyReceiverView(this.cartView).setVisibility(View.GONE);
                    String content = WeShopOrderCartView.getActivity(this.cartView).getResources().getString(R.string.address_to);
                    // The mobile number is preferred over the phone number. When both are empty,
                    // the name row keeps its previous text.
                    if (!receiverInfo.mobileNumber.equals("")) {
                    	WeShopOrderCartView.getReceiverNameView(this.cartView).setText(content + " " + receiverInfo.receiverName + "  " + receiverInfo.mobileNumber);
                    } else if (!receiverInfo.phoneNumber.equals("")) {
                   	 WeShopOrderCartView.getReceiverNameView(this.cartView).setText(content + " " + receiverInfo.receiverName + "  " + receiverInfo.phoneNumber);
                    }
                    WeShopOrderCartView.getReceiverAddressView(this.cartView).setText(receiverInfo.address);
                    WeShopOrderCartView.setReceiverId(this.cartView, receiverInfo.id);
                    WeShopOrderCartView.getCartInfo(this.cartView).receiver = receiverInfo;
                    // Comparing with the last receiver id stops freight from being fetched again
                    // when the same address is picked twice in a row.
                    if (WeShopOrderCartView.getLastReceiverId(this.cartView) != receiverInfo.id) {
                    	WeShopOrderCartView.setLastReceiverId(this.cartView, receiverInfo.id);
                           new Thread(new FreightFetchRunnable(this, receiverInfo)).start();
                    }
             }
      }
	}
}
