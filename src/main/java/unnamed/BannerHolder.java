package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a product banner in the gallery.
 */
final class BannerHolder {
	ImageView image;
	TextView title;
	TextView price;
	TextView originalPrice;

	/**
	 * The adapter is not kept, and the fields start null until the caller sets them.
	 */
	BannerHolder(BannerAdapter adapter) {
	}
}
