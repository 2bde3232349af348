package unnamed;

import cn.zhui.client3543567.view.WeShopDetailPageView;

/**
 * Shows the users of a shop's extra detail in the page's grid.
 */
final class ShopImageLoadedCallback implements Runnable {
	private ShopImageLoadTask task;
	private DetailResponse response;

	ShopImageLoadedCallback(ShopImageLoadTask task, DetailResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		// A new adapter replaces whatever the grid showed; each of response.images is one shown
		// user.
		WeShopDetailPageView.getUserGrid(task.pageView).setAdapter(new ImageGridAdapter(task.pageView, response.images));
	}
}
