package unnamed;

import cn.zhui.client3543567.view.WeShopOrderDetailPage;

/**
 * Runs the detail reload only when the stored code is 60235.
 */
final class ActivityResultTask implements Runnable {
	private OrderDetailActivityResultHandler outer;
	/**
	 * Holds the result code it was given, despite the name.
	 */
	private int requestCode;

	ActivityResultTask(OrderDetailActivityResultHandler orderDetailActivityResultHandler, int resultCode) {
		this.outer = orderDetailActivityResultHandler;
		this.requestCode = resultCode;
	}

	@Override
	public final void run() {
		if (this.requestCode == 60235) {
			new Thread(WeShopOrderDetailPage.getLoadTask(this.outer.page)).start();
		}
	}
}
