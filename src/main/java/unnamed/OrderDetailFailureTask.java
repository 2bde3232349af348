/*
 * Posted to the UI thread when the loaded detail reports failure. It shows the status message
 * stored in the page's detail.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopOrderDetailPage;

final class OrderDetailFailureTask implements Runnable {
	private OrderDetailLoadTask outer;

	OrderDetailFailureTask(OrderDetailLoadTask orderDetailLoadTask) {
		this.outer = orderDetailLoadTask;
	}

	@Override
	public final void run() {
		WeShopOrderDetailPage.showMessage(outer.page, WeShopOrderDetailPage.getHostActivity(outer.page), WeShopOrderDetailPage.getDetail(outer.page).status.message);
	}
}
