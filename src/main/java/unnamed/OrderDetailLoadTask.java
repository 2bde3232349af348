/*
 * Fetches the order detail with the host activity's action parameter and stores it on the page
 * before checking its status.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopOrderDetailPage;

/**
 * Loads the order detail off the UI thread using the host activity's action param.
 */
public final class OrderDetailLoadTask implements Runnable {
	final WeShopOrderDetailPage page;
	public OrderDetailLoadTask(WeShopOrderDetailPage weShopOrderDetailPage) {
		this.page = weShopOrderDetailPage;
	}

	@Override
	public final void run() {
		try {
			// Runs on whatever thread calls run; the result is stored first so the failure task
			// posted below can read its message.
			WeShopOrderDetailPage.setDetail(page, ApiClient.getOrderDetail(WeShopOrderDetailPage.getHostActivity(page), WeShopOrderDetailPage.getHostActivity(page).actionItem.actionParam));
			if (!WeShopOrderDetailPage.getDetail(page).status.success) {
				WeShopOrderDetailPage.getUiHandler(page).post(new OrderDetailFailureTask(this));

			} else {
				// Called directly on the loading thread, not posted to the UI handler.
				page.onDetailLoaded();
			}
		} catch (Exception e) {
			e.printStackTrace();

			// Any exception from the fetch or the status check is printed and its message shown on
			// the UI thread.
			WeShopOrderDetailPage.getUiHandler(page).post(new OrderDetailErrorTask(this, e));
		}
	}
}
