/*
 * Loads an icon in the background and shows it in the given ImageView. If a private cache file
 * named from a hash of the URL exists, it is decoded. Otherwise the image is downloaded, scaled
 * and saved as PNG. On the UI thread, a non-null result is shown, marked as loaded, and given a
 * click listener when the ad type is 0. The icon latch is counted down in every case.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3543567.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends
		AsyncTask<String, Void, Bitmap> {
	final HtmlModeActivity activity;
	private Context context;
	private ImageView imageView;
	ArrayList items;

	public IconLoadTask(HtmlModeActivity activity, Context context,
			ImageView iconView, ArrayList actionItems) {
		this.activity = activity;
		this.context = context;
		this.imageView = iconView;
		this.items = actionItems;
	}

	private Bitmap loadIcon(String... params) {
		Bitmap icon = null;
		try {

			// Icon URL.
			String url = params[0];

			// Create icon path.
			String filename = "ZHUI_ICONCACHE_" + NetworkUtils.hash(url) + ".png";

			// Use the existed cached bitmap if file exists.
			if (activity.getFileStreamPath(filename).exists()) {
				icon = BitmapFactory.decodeFile(activity.getFileStreamPath(
						filename).getAbsolutePath());
			} else {
				Bitmap bitmap = HttpClientHelper.getBitmap(context,
						url);
				int iconHeight = bitmap.getHeight();
				int iconWidth = bitmap.getWidth();
				int displayWidth = activity.getWindowManager()
						.getDefaultDisplay().getWidth();
				int vdisplayWidth = (displayWidth * 60) / 100;
				// The width is 60% of the display width and the height keeps the aspect ratio; a
				// 1080 display gives width 648, so a 400x200 image becomes 648x324.
				int vdisplayHeight = (iconHeight * vdisplayWidth) / iconWidth;
				icon = Bitmap.createScaledBitmap(bitmap, vdisplayWidth,
						vdisplayHeight, true);

				// Cache the icon.
				bitmap.recycle();
				FileOutputStream fos = activity.openFileOutput(
						filename, Context.MODE_PRIVATE);
				icon.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
		} catch (Exception e) {
			// Any failure leaves the icon null, except when only the write fails, in which case
			// the scaled icon is still returned.
			e.printStackTrace();
		}
		return icon;
	}

	@Override
	protected final Bitmap doInBackground(String... params) {
		return loadIcon(params);
	}

	@Override
	protected final void onPostExecute(Bitmap result) {
		if (result != null) {
			imageView.setImageBitmap(result);
			if (activity.iconConfig.adType == 0) {
				imageView.setOnClickListener(new IconClickListener(this));
			}

			// Set icon to loaded.
			HtmlModeActivity.setIconLoaded(activity, true);
		}

		// Count down the latch.
		HtmlModeActivity.getIconLoadLatch().countDown();
	}
}
