/*
 * Applies a freight result on the UI thread. For each shop group, it writes the matching shop's
 * freight label and value into the group's header CartShopInfo and refreshes the list. It then
 * recomputes the freight sum and the displayed total; a failed result only shows the server
 * message.
 */
package unnamed;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopOrderCartView;

import java.util.ArrayList;

final class FreightUpdateRunnable implements Runnable {
	private FreightFetchRunnable owner;
	private FreightResult result;

	FreightUpdateRunnable(FreightFetchRunnable owner,FreightResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		if (this.result.status.success) {
			for (int j = 0; j < this.owner.owner.cartView.shopGroups.size(); j++) {
				// The first element of each shop group list is its CartShopInfo header. Its code
				// and name fields are reused to hold the freight label and value.
				CartShopInfo shopInfo = (CartShopInfo) ((ArrayList) this.owner.owner.cartView.shopGroups.get(j)).get(0);
				for (int i = 0; i < this.result.shopFreights.size(); i++) {
					// A shop row matches on its shop id, compared with the freight shopId.
					if (shopInfo.shopId == ((ShopFreight) this.result.shopFreights.get(i)).shopId) {
						// States -1 and 0 store the special-freight label with the rate text.
						// State 1 stores the rate text with the formatted price. Any other state
						// leaves the header unchanged.
						switch (((ShopFreight) this.result.shopFreights.get(i)).rate.state) {
						case -1:
						case 0:
							shopInfo.code = WeShopOrderCartView.getActivity(this.owner.owner.cartView).getResources().getString(R.string.special_freight);
							shopInfo.name = ((ShopFreight) this.result.shopFreights.get(i)).rate.text;
							break;
						case 1:
							shopInfo.code = ((ShopFreight) this.result.shopFreights.get(i)).rate.text;
							shopInfo.name = ((ShopFreight) this.result.shopFreights.get(i)).rate.price.format();
							break;
						}
					}
				}
			}
			WeShopOrderCartView.getAdapter(this.owner.owner.cartView).notifyDataSetChanged();
			WeShopOrderCartView.setFreight(this.owner.owner.cartView, 0);
			for (int k = 0; k < this.result.shopFreights.size(); k++) {
				FreightRate freightRate = ((ShopFreight) this.result.shopFreights.get(k)).rate;
				if (freightRate.state > 0 && freightRate.price != null && freightRate.price.amount != null && !freightRate.price.amount.equals("")) {
					// Only positive states with a non-empty amount add to the freight, which starts
					// again from 0 for each receiver.
					WeShopOrderCartView.addFreight(this.owner.owner.cartView, Double.parseDouble(freightRate.price.amount));
                }
			}
			// The total is goods total minus discount plus freight, shown to two decimals.
			// Example: 100.00 goods, 5.00 discount and 8.50 freight display 103.50 after the
			// label.
			WeShopOrderCartView.getTotalView(this.owner.owner.cartView).setText(WeShopOrderCartView.getTotalLabel(this.owner.owner.cartView) + String.format("%.2f", WeShopOrderCartView.getGoodsTotal(this.owner.owner.cartView) - WeShopOrderCartView.getDiscount(this.owner.owner.cartView) + WeShopOrderCartView.getFreight(this.owner.owner.cartView)));
		} else {
			WeShopOrderCartView.showMessage(this.owner.owner.cartView, WeShopOrderCartView.getActivity(this.owner.owner.cartView), this.result.status.message);
		}
	}
}
