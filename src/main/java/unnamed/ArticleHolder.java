package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a picture-title-summary banner in the gallery.
 */
final class ArticleHolder {
	ImageView image;
	TextView title;
	TextView summary;

	/**
	 * The adapter is not kept, and the fields start null until the caller sets them.
	 */
	ArticleHolder(BannerAdapter adapter) {
	}
}
