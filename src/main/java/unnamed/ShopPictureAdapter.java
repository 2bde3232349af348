/*
 * Supplies a gallery with one ImageView per picture URL in the list, each as wide as the
 * activity's screen and 200 dp high, cropped to fill. The activity is taken from the detail page
 * on every call, and the image loader is asked for a URL sized to those same bounds, with the
 * activity's default image as the fallback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * The pictures of a shop's detail page, each the full screen width.
 */
public final class ShopPictureAdapter extends android.widget.BaseAdapter {
	private WeShopDetailPageView detailView;
	private ArrayList pictures;

	public ShopPictureAdapter(WeShopDetailPageView detailView, ArrayList pictures) {
		this.detailView = detailView;
		this.pictures = pictures;
	}

	@Override
	public final int getCount() {
		return pictures.size();
	}

	@Override
	public final Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopDetailPageView.getActivity(detailView);
		// A recycled view is cast straight to ImageView, so this adapter relies on being handed
		// back only views it built itself.
		ImageView image = convertView != null ? (ImageView) convertView : new ImageView(activity);
		// The same pixel height goes into both the layout and the requested image size, so the
		// fetched picture matches its cell.
		int height = NetworkUtils.dipToPx(activity, 200);
		image.setLayoutParams(new Gallery.LayoutParams(activity.screenWidth, height));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The list must hold String URLs; any other element makes this cast throw.
		activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, (String) pictures.get(position), activity.screenWidth, height),
				image, activity.defaultImage, activity.screenWidth, height, null, 0);
		return image;
	}
}
