/*
 * Handles a pick in a shop's coupon dialog: the picked index becomes the only selected coupon of
 * that list, the cart's selection for the shop records the coupon's id, then the totals are
 * recomputed and the rows redrawn.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * The coupon picked in a shop's coupon dialog becomes the shop's choice (type 0: none), and the
 * shop's discount and the totals follow.
 */
public final class CouponChoiceListener implements DialogInterface.OnClickListener {
	private WeShopOrderCartView view;
	private int shopId;
	private ArrayList coupons;

	public CouponChoiceListener(WeShopOrderCartView view, int shopId, ArrayList coupons) {
		this.view = view;
		this.shopId = shopId;
		this.coupons = coupons;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (int i = 0; i < coupons.size(); i++) {
			((CouponItem) coupons.get(i)).selected = i == which;
		}
		CouponItem coupon = (CouponItem) coupons.get(which);
		// Every selection whose shopId matches is updated; for example picking a type 0 entry
		// stores -1, while picking a type 1 coupon with id 7 stores 7.
		for (int i = 0; i < view.couponSelections.size(); i++) {
			CouponSelection selection = (CouponSelection) view.couponSelections.get(i);
			if (selection.shopId == shopId) {
				selection.selected = true;
				selection.couponId = coupon.type == 0 ? -1 : coupon.id;
			}
		}
		// Totals are recomputed before the adapter is told to redraw, so the rows show the new
		// discount.
		WeShopOrderCartView.updateTotals(view);
		WeShopOrderCartView.getAdapter(view).notifyDataSetChanged();
		dialog.dismiss();
	}
}
