package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a related item's cell (DetailImageAdapter).
 */
final class GalleryItemHolder {
	ImageView image;
	TextView title;

	/**
	 * The adapter is not kept. Whoever builds the cell fills in the fields.
	 */
	GalleryItemHolder(DetailImageAdapter adapter) {
	}
}
