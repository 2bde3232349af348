/*
 * Fills this LinearLayout with one ImageView per URL, each a centre-cropped square 60 dp on a
 * side. Each picture is handed to the activity's image loader with the activity's default image.
 */
package cn.zhui.client3543567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import unnamed.ApiClient;
import unnamed.NetworkUtils;

/**
 * A row of pictures, loaded from their URLs.
 */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the pictures of the URLs, each as a small square. */
	public void setImageResource(BaseActivity activity, ArrayList urls) {
		// Earlier pictures are removed, so each call replaces the row instead of adding to it.
		removeAllViews();
		int size = NetworkUtils.dipToPx(activity, 60);
		for (int i = 0; i < urls.size(); i++) {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LayoutParams params = new LayoutParams(size, size);
			// The gap is a tenth of the side, cut down to a whole number: if dipToPx gives 120 px,
			// the right margin is 12 px.
			params.rightMargin = size / 10;
			addView(image, params);
			activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, (String) urls.get(i), size, size), image,
					activity.defaultImage, size, size, null, 0);
		}
	}
}
