/*
 * Click listener that passes its action item to MessageHelper.handleAction with the page's host
 * activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopOrderDetailPage;

public final class OrderDetailSecondActionListener implements View.OnClickListener {
	private ActionItem entry;
	private WeShopOrderDetailPage page;

	public OrderDetailSecondActionListener(WeShopOrderDetailPage orderDetailPage, ActionItem actionEntry) {
		this.entry = actionEntry;
		this.page = orderDetailPage;
	}

	@Override
	public final void onClick(View v) {
		MessageHelper.handleAction(WeShopOrderDetailPage.getHostActivity(page), entry, null);
	}
}
