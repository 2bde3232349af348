package unnamed;

import cn.zhui.client3543567.view.WeShopOrderSubmitView;

/**
 * Asks the server for the order confirm with the count, coupon and promotion now chosen, and has the
 * answer shown (SubmitResultUpdater).
 */
final class OrderConfirmTask implements Runnable {
	final SubmitChoiceListener outer;

	OrderConfirmTask(SubmitChoiceListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		OrderSubmitModel order = WeShopOrderSubmitView.getOrderInfo(outer.view);
		try {
			// The query carries the current choices, e.g.
			// "ItemID=5&Count=2&CouponID=..&PromotionID=..".
			OrderSubmitModel result = ApiClient.getOrderConfirm(WeShopOrderSubmitView.getActivity(outer.view), "ItemID=" + order.itemId
					+ "&Count=" + order.count + "&CouponID=" + order.couponInfo.selectedId() + "&PromotionID=" + order.promotionInfo.selectedId());
			// The answer is shown through the view's handler, on the thread that handler belongs
			// to.
			WeShopOrderSubmitView.getHandler(outer.view).post(new SubmitResultUpdater(this, result));
		} catch (Exception e) {
			// On failure nothing is posted, so the screen keeps the previous confirm.
			e.printStackTrace();
		}
	}
}
