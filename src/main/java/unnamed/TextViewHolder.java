package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a picture-text cell in the image-and-text grid.
 */
final class TextViewHolder {
	/**
	 * These stay null until the adapter sets them; the constructor sets nothing.
	 */
	ImageView image;
	TextView title;
	TextView summary;

	TextViewHolder(GridImageTextAdapter adapter) {
	}
}
