/*
 * Runs on the UI thread after a page of orders loads. It hides the loading view and appends the
 * page's order groups to the view's accumulated list. From page 2 on it refreshes the existing
 * adapter; on the first page it creates an OrderListAdapter and attaches it to the list view. The
 * loading flag is cleared in every case.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopMyOrderView;

import java.util.Iterator;

public final class MyOrderListUpdater implements Runnable {
	private WeShopMyOrderView myOrderView;

	public MyOrderListUpdater(WeShopMyOrderView myOrderView){
		this.myOrderView = myOrderView;
	}

	@Override
	public final void run() {
		WeShopMyOrderView.getLoadingView(myOrderView).setVisibility(View.GONE);
        // An empty page adds nothing and leaves the adapter untouched.
        if (WeShopMyOrderView.getOrderListResult(myOrderView).orders.size() > 0) {
               Iterator<OrderGroup> ite = WeShopMyOrderView.getOrderListResult(myOrderView).orders.iterator();
               while (ite.hasNext()) {
            	   OrderGroup orderData = ite.next();
                    WeShopMyOrderView.getOrders(myOrderView).add(orderData);
               }
               if (WeShopMyOrderView.getPage(myOrderView) > 1) {
            	   WeShopMyOrderView.getAdapter(myOrderView).orders = WeShopMyOrderView.getOrders(myOrderView);
            	   WeShopMyOrderView.getAdapter(myOrderView).notifyDataSetChanged();
               } else {
            	   WeShopMyOrderView.setAdapter(myOrderView, new OrderListAdapter(myOrderView, WeShopMyOrderView.getActivity(myOrderView), WeShopMyOrderView.getScrollListener(myOrderView),
            			   WeShopMyOrderView.getOrders(myOrderView)));
                   WeShopMyOrderView.getListView(myOrderView).setAdapter(WeShopMyOrderView.getAdapter(myOrderView));
               }
        }
        WeShopMyOrderView.setLoading(myOrderView, false);
	}
}
