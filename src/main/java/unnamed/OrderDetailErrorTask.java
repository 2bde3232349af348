/*
 * Posted to the UI thread by OrderDetailLoadTask when loading throws. It shows the exception's
 * message through the page's message dialog.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {
	private OrderDetailLoadTask outer;
	private Exception error;

	OrderDetailErrorTask(OrderDetailLoadTask orderDetailLoadTask, Exception exception) {
		this.outer = orderDetailLoadTask;
		this.error = exception;
	}

	@Override
	public final void run() {
		WeShopOrderDetailPage.showMessage(outer.page, WeShopOrderDetailPage.getHostActivity(outer.page), error.getMessage());
	}
}
