package unnamed;

import cn.zhui.client3543567.view.WeShopMyOrderView;

/**
 * Shows the server's status message after a failed order-list load.
 */
final class MyOrderLoadFailureRunnable implements Runnable {
	private MyOrderLoadRunnable outer;
	
	MyOrderLoadFailureRunnable(MyOrderLoadRunnable outer){
		this.outer = outer;
	}

	@Override
	public final void run() {
		// Reads the result stored on the view, so this must run after the load has stored it with
		// a non-null status.
		WeShopMyOrderView.showMessage(outer.myOrderView, WeShopMyOrderView.getActivity(outer.myOrderView), WeShopMyOrderView.getOrderListResult(outer.myOrderView).status.message);
	}
}
