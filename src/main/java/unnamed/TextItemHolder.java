package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a gallery channel tab.
 */
final class TextItemHolder {
	/**
	 * These stay null until the adapter sets them; the constructor sets nothing.
	 */
	TextView title;
	ImageView icon;

	TextItemHolder(TextListAdapter adapter) {
	}
}
