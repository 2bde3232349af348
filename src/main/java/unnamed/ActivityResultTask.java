/*
 * Runs on a worker thread started by OrderDetailActivityResultHandler and, only for result code
 * 60235, starts the page's load task on another new thread.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopOrderDetailPage;

final class ActivityResultTask implements Runnable {
	private OrderDetailActivityResultHandler outer;
	private int resultCode;

	ActivityResultTask(OrderDetailActivityResultHandler orderDetailActivityResultHandler, int resultCode) {
		this.outer = orderDetailActivityResultHandler;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() {
		if (this.resultCode == 60235) {
			new Thread(WeShopOrderDetailPage.getLoadTask(this.outer.page)).start();
		}
	}
}
