package unnamed;

import cn.zhui.client3543567.view.WeShopDetailPageView;

/**
 * Sends a keyword searched on a shop's detail page, which the server keeps among the user's
 * recent searches; then the history updates and the matching items open, or the server's message
 * shows.
 */
final class ShopKeywordSearchTask implements Runnable {
	final ShopSearchActionListener parent;
	private String keyword;

	ShopKeywordSearchTask(ShopSearchActionListener parent, String keyword) {
		this.parent = parent;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		try {
			// This runs off the UI thread for the network call, and every view change is posted to
			// the page's UI handler.
			ShopDetailItem item = ApiClient.searchShop(parent.detailView.getContext(),
					WeShopDetailPageView.getShopDetail(parent.detailView).shop.shopId, keyword);
			if (item.status.success) {
				// The history update is posted before the listing, so on the UI thread it runs
				// first.
				WeShopDetailPageView.getUiHandler(parent.detailView).post(new ShopSearchSubmitTask(this, item));
				// The listing uses the keyword the server returned, not the typed one.
				WeShopDetailPageView.getUiHandler(parent.detailView).post(new ShopKeywordListener(parent.detailView, item.keyword));
			} else {
				WeShopDetailPageView.getUiHandler(parent.detailView).post(new ShopSearchFailureTask(this, item));
			}
		} catch (Exception e) {
			// A failed request is only logged, and the user sees nothing.
			ApiClient.logError("ShopKeywordSearchTask", keyword, e);
		}
	}
}
