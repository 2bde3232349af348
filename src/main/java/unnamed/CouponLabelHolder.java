/*
 * Caches the label view of one coupon row for CouponLabelAdapter.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopOrderCartView;

public final class CouponLabelHolder {
	TextView label;

	CouponLabelHolder(WeShopOrderCartView weShopOrderCartView) {
	}
}
