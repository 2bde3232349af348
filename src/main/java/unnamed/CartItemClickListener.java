/*
 * Opens the page's coupon dialog for the clicked row's shop, passing that shop's info list and
 * coupon list, both looked up by shop id in the view's maps.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

final class CartItemClickListener implements View.OnClickListener {
	private OrderCartAdapter adapter;
	private CartItem item;

	CartItemClickListener(OrderCartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		List shopInfos = (List)this.adapter.view.shopInfoMap.get(Integer.valueOf(this.item.shopId));

		WeShopOrderCartView.showCouponDialog(adapter.view, this.item.shopId, shopInfos, (ArrayList)this.adapter.view.couponMap.get(Integer.valueOf(this.item.shopId)));
	}
}
