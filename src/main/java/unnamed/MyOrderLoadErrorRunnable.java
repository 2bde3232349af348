/*
 * MyOrderLoadRunnable posts this to the UI thread when loading throws, so the exception's message
 * is shown through the order view.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopMyOrderView;

final class MyOrderLoadErrorRunnable implements Runnable {
	private MyOrderLoadRunnable outer;
	private Exception error;
	
	MyOrderLoadErrorRunnable(MyOrderLoadRunnable outer, Exception exception){
		this.outer = outer;
		this.error = exception;
	}
  
	@Override
	public final void run() {
		   WeShopMyOrderView.showMessage(outer.myOrderView, WeShopMyOrderView.getActivity(outer.myOrderView), this.error.getMessage());
	}
}
