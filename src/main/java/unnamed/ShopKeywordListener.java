package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

import java.net.URLEncoder;

/**
 * Opens the shop's home listing the items that match a keyword (run after a search, or on a tap
 * on a recent keyword).
 */
public final class ShopKeywordListener implements View.OnClickListener, Runnable {
	private WeShopDetailPageView detailView;
	private String keyword;

	public ShopKeywordListener(WeShopDetailPageView detailView, String keyword) {
		this.detailView = detailView;
		this.keyword = keyword;
	}

	@Override
	public final void onClick(View view) {
		// A tap and a posted run do the same thing.
		run();
	}

	@Override
	public final void run() {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200010;
		// The keyword is URL-encoded because it may hold spaces or Chinese. shopId comes from the
		// page's loaded detail, so that detail must exist.
		actionItem.actionParam = "&shopId=" + WeShopDetailPageView.getShopDetail(detailView).shop.shopId + "&keywords=" + URLEncoder.encode(keyword);
		MessageHelper.handleAction(WeShopDetailPageView.getActivity(detailView), actionItem, null);
	}
}
