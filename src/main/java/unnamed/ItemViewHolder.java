package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one menu row.
 */
final class ItemViewHolder {
	ImageView iconView;
	TextView titleView;
	TextView badgeView;

	/**
	 * The fields start null; the constructor sets none.
	 */
	ItemViewHolder(BaseAdapter adapter) {
	}
}
