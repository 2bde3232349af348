/*
 * Applies an order submit reply to the submit view on the UI thread. On success the view binds the
 * reply, and then the coupon and promotion amounts are each swapped for the reply's selected
 * value, with the total text redrawn after each. A failed reply only shows its status message.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopOrderSubmitView;

final class SubmitResultUpdater implements Runnable {
	private OrderConfirmTask task;
	private OrderSubmitModel response;

	SubmitResultUpdater(OrderConfirmTask task, OrderSubmitModel response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		// Read once so the bind step and the amount updates follow the same status.
		final boolean isSuccess = this.response.status.success;
		if (isSuccess) {
			WeShopOrderSubmitView.bindResult(this.task.outer.view, response);
		}

		if (isSuccess) {
			// take the old amount out of the total, store the new one and put it back in
			if (response.couponInfo.count <= 0 || response.couponInfo.selected == null || response.couponInfo.selected.value == null || response.couponInfo.selected.value.equals("")) {
			} else {
				// Reached only when the coupon count is positive and a non-empty selected value
				// exists. If the value is not a number, parseDouble throws. For example, a stored
				// 5 is passed to revertAdjustment, then 8 is stored and passed to applyAdjustment.
				WeShopOrderSubmitView.revertAdjustment(this.task.outer.view, WeShopOrderSubmitView.getCouponAmount(this.task.outer.view));
				WeShopOrderSubmitView.setCouponAmount(this.task.outer.view, Double.parseDouble(response.couponInfo.selected.value));
				WeShopOrderSubmitView.applyAdjustment(this.task.outer.view, WeShopOrderSubmitView.getCouponAmount(this.task.outer.view));
				TextView t = WeShopOrderSubmitView.getTotalView(this.task.outer.view);
				// The total is redrawn with two decimals after the currency symbol, for example
				// 42.5 becomes the symbol plus "42.50".
				t.setText(WeShopOrderSubmitView.getCurrencySymbol(this.task.outer.view) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalAmount(this.task.outer.view))));
			}

			// Unlike the coupon check, a null promotionInfo is allowed and simply skips this step.
			if (response.promotionInfo == null || response.promotionInfo.selected == null || response.promotionInfo.selected.value == null || response.promotionInfo.selected.value.equals("")) {
			} else {
				WeShopOrderSubmitView.revertAdjustment(this.task.outer.view, WeShopOrderSubmitView.getPromotionAmount(this.task.outer.view));
				WeShopOrderSubmitView.setPromotionAmount(this.task.outer.view, Double.parseDouble(response.promotionInfo.selected.value));
				WeShopOrderSubmitView.applyAdjustment(this.task.outer.view, WeShopOrderSubmitView.getPromotionAmount(this.task.outer.view));
				TextView t = WeShopOrderSubmitView.getTotalView(this.task.outer.view);
				t.setText(WeShopOrderSubmitView.getCurrencySymbol(this.task.outer.view) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalAmount(this.task.outer.view))));
			}
		} else {
			// Failure shows the reply's status message through the view's message dialog on its
			// activity.
			WeShopOrderSubmitView.showMessage(this.task.outer.view, WeShopOrderSubmitView.getActivity(this.task.outer.view), response.status.message);
		}
	}
}
