/*
 * CartSubmitTask posts this to the cart view's handler when a submission fails, so the server's
 * status message is shown through the cart view.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopOrderCartView;

final class CartSubmitResultRunnable implements Runnable {
	private CartSubmitTask owner;
	private CartSubmitResult result;

	CartSubmitResultRunnable(CartSubmitTask owner,CartSubmitResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopOrderCartView.showMessage(this.owner.owner.listener.cartView, WeShopOrderCartView.getActivity(this.owner.owner.listener.cartView), result.status.message);
	}
}
