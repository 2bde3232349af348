/*
 * Click listener that passes its action item to MessageHelper.handleAction with the page's host
 * activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopOrderDetailPage;

public final class OrderDetailFirstActionListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;

	private ActionItem entry;
	public OrderDetailFirstActionListener(WeShopOrderDetailPage orderDetailPage, ActionItem actionEntry) {
		this.page = orderDetailPage;
		this.entry = actionEntry;
	}

	@Override
	public final void onClick(View v) {
		MessageHelper.handleAction(WeShopOrderDetailPage.getHostActivity(page), entry, null);
	}
}
