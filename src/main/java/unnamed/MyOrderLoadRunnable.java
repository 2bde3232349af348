/*
 * Loads one page of 20 orders using the activity's action parameter and the view's current page,
 * and stores the result on the view. Success is passed to the view's showOrderList. A server
 * failure or an exception clears the loading flag and posts a message runnable to the view's
 * handler.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopMyOrderView;

public final class MyOrderLoadRunnable implements Runnable {
	final WeShopMyOrderView myOrderView;
	
	public MyOrderLoadRunnable(WeShopMyOrderView myOrderView){
		this.myOrderView = myOrderView;
	}

	@Override
	public final void run() {
		// The flag is set before the request starts; only the two failure paths clear it here.
		WeShopMyOrderView.setLoading(myOrderView, true);
        try {
           WeShopMyOrderView.setOrderListResult(myOrderView, ApiClient.getOrderList(WeShopMyOrderView.getActivity(myOrderView),
        		   WeShopMyOrderView.getActivity(myOrderView).actionItem.actionParam, 20,
					WeShopMyOrderView.getPage(myOrderView)));
           // On a server failure the loading flag is cleared and the message is posted to the UI
           // thread.
           if (!WeShopMyOrderView.getOrderListResult(myOrderView).status.success) {
        	   WeShopMyOrderView.setLoading(myOrderView, false);
        	   WeShopMyOrderView.getHandler(myOrderView).post(new MyOrderLoadFailureRunnable(this));
           } else {
        	   WeShopMyOrderView.showOrderList(myOrderView);
           }
        } catch (Exception e) {
               e.printStackTrace();
               WeShopMyOrderView.setLoading(myOrderView, false);
               WeShopMyOrderView.getHandler(myOrderView).post(new MyOrderLoadErrorRunnable(this, e));
        }
	}
}
