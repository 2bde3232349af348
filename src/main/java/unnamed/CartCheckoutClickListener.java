/*
 * Click listener that hands the cart info's link action to MessageHelper, together with the cart
 * view's activity, passing no further argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopOrderCartView;

public final class CartCheckoutClickListener implements View.OnClickListener {
	private WeShopOrderCartView cartView;
	
	public CartCheckoutClickListener(WeShopOrderCartView cartView){
		this.cartView = cartView;
	}

	@Override
	public void onClick(View v) {
		MessageHelper.handleAction(WeShopOrderCartView.getActivity(cartView), WeShopOrderCartView.getCartInfo(cartView).linkAction, null);
	}

}
