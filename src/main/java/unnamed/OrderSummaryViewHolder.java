package unnamed;

import android.widget.TextView;

/**
 * The views of an order detail's summary row (OrderItemAdapter): the address and the summary.
 */
final class OrderSummaryViewHolder {
	TextView addressTitle;
	TextView addressName;
	TextView addressDetail;
	TextView summaryTitle;
	TextView summaryContent;

	/**
	 * The adapter argument is not kept, and every view field starts null.
	 */
	OrderSummaryViewHolder(OrderItemAdapter adapter) {
	}
}
