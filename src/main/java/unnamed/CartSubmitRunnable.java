package unnamed;

import cn.zhui.client3543567.view.WeShopOrderCartView;

/**
 * Starts a submit of the order cart off the main thread, with its notes and coupons gathered anew.
 */
final class CartSubmitRunnable implements Runnable {
	final CartSubmitClickListener listener;

	CartSubmitRunnable(CartSubmitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Cleared before the task starts, so the submit carries only what is gathered for this
		// one.
		WeShopOrderCartView.clearSubmitParams(listener.cartView);
		new Thread(new CartSubmitTask(this)).start();
	}
}
