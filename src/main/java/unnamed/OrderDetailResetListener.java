/*
 * Click listener that marks the detail's second action, at index 1, as disabled and then hands it
 * to MessageHelper.handleAction. The actions list needs at least two entries.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopOrderDetailPage;

public final class OrderDetailResetListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;
	public OrderDetailResetListener(WeShopOrderDetailPage orderDetailPage) {
		this.page = orderDetailPage;
	}

	@Override
	public final void onClick(View v) {
		((ActionItem)WeShopOrderDetailPage.getDetail(page).actions.get(1)).enabled = false;
		// The flag is cleared before the call, so handleAction receives an item that is already
		// disabled.
		MessageHelper.handleAction(WeShopOrderDetailPage.getHostActivity(page), (ActionItem)WeShopOrderDetailPage.getDetail(page).actions.get(1), null);
	}
}
