package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an order detail's item row (OrderItemAdapter).
 */
final class OrderItemViewHolder {
	ImageView image;
	TextView title;
	TextView status;
	TextView description;
	TextView orderTitle;
	TextView totalPrice;
	TextView firstButton;
	TextView secondButton;

	/**
	 * The adapter fills the fields; the adapter argument is not kept.
	 */
	OrderItemViewHolder(OrderItemAdapter adapter) {
	}
}
