package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a category tab.
 */
final class TabViewHolder {
	/**
	 * These stay null until the adapter sets them; the constructor sets nothing.
	 */
	TextView title;
	ImageView icon;

	TabViewHolder(CategoryTabAdapter adapter) {
	}
}
