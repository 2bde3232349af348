package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a product card in the image-and-text grid; labelColor is the label's background.
 */
final class ImageViewHolder {
	ImageView image;
	TextView title;
	RelativeLayout tabLayout;
	TextView label;
	TextView price;
	TextView originalPrice;
	int labelColor;

	/**
	 * The adapter fills the fields after making a card; the constructor sets none.
	 */
	ImageViewHolder(GridImageTextAdapter adapter) {
	}
}
