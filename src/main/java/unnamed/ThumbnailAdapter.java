/*
 * Adapter that draws the gallery's image items as thumbnails, each loaded through the activity's
 * imageLoader at the gallery's thumbnail width and height. Each thumbnail gets a
 * ThumbnailClickListener bound to its item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.CListGalleryView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter {
	final CListGalleryView gallery;
	/**
	 * Package-visible so GalleryUpdateTask can point it at the gallery's current image list and
	 * notify it.
	 */
	ArrayList items;
	private BaseActivity activity;

	ThumbnailAdapter(CListGalleryView gallery,
			BaseActivity activity) {
		this.gallery = gallery;
		items = CListGalleryView.getImageItems(gallery);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		ImageView image;
		ListItem item = (ListItem) items.get(i);
		// A null item returns a null view, whether or not a recycled view is given.
		if (item == null) {
			return null;
		}
		// A new view is built as an ImageView with Gallery layout params of thumbnail size and
		// centered, unscaled content. Recycled views are assumed to be ImageViews.
		if (view == null) {
			image = new ImageView(activity);
			image.setLayoutParams(new Gallery.LayoutParams(CListGalleryView.getThumbWidth(gallery),
					CListGalleryView.getThumbHeight(gallery)));
			image.setAdjustViewBounds(false);
			image.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			image = (ImageView) view;
		}

		activity.imageLoader.displayImage(
				activity,
				ApiClient.getImageUrl(activity, item.imageUrl,
						CListGalleryView.getThumbWidth(gallery), CListGalleryView.getThumbHeight(gallery)),
				image, activity.defaultImage, CListGalleryView.getThumbWidth(gallery),
				CListGalleryView.getThumbHeight(gallery), null, 0);

		// The view is made clickable and given a fresh listener on each bind, so a recycled
		// thumbnail opens its current item.
		image.setClickable(true);
		image.setOnClickListener(
			new ThumbnailClickListener(this, item));
		return image;
	}
}
