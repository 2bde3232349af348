package unnamed;

import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopOrderCartView;

/**
 * Holds the label of one coupon row.
 */
public final class ShopDetailViewHolder {
	TextView label;

	ShopDetailViewHolder(WeShopOrderCartView weShopOrderCartView) {
	}
}
