package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a row of the image grid's action popup.
 */
final class GridItemHolder {
	TextView label;
	ImageView icon;

	/**
	 * The adapter is not kept. Whoever builds the row fills in the fields.
	 */
	GridItemHolder(TextItemAdapter adapter) {
	}
}
