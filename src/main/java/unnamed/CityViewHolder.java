package unnamed;

import android.widget.TextView;

/**
 * Caches the name view of one region row.
 */
final class CityViewHolder {
	TextView nameText;

	/**
	 * The adapter argument is not kept; the holder only caches the view.
	 */
	CityViewHolder(CityListAdapter adapter) {
	}
}
