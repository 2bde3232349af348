/*
 * Caches the label view of one row for OrderSubmitAdapter.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopOrderSubmitView;

public final class SubmitItemViewHolder {
	TextView label;

	SubmitItemViewHolder(WeShopOrderSubmitView weShopOrderSubmitView) {
	}
}
