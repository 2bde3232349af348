/*
 * Starts order submission only once the cart has a receiver. It shows the loading dialog and posts
 * a CartSubmitRunnable to the cart view's handler; without a receiver, it shows a fixed prompt
 * asking for a delivery address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopOrderCartView;

public final class CartSubmitClickListener implements View.OnClickListener {
	
	final WeShopOrderCartView cartView;

	public CartSubmitClickListener(WeShopOrderCartView cartView){
		this.cartView = cartView;
	}

	@Override
	public void onClick(View v) {
		if (WeShopOrderCartView.getCartInfo(cartView).receiver != null) {
            WeShopOrderCartView.getLoadingDialog(cartView).show();
            WeShopOrderCartView.getHandler(cartView).post(new CartSubmitRunnable(this));
		}else{
			WeShopOrderCartView.showMessage(this.cartView, WeShopOrderCartView.getActivity(this.cartView), "请填写收货地址！");
		}
	}
}
