/*
 * Loads the home screen's icon off the UI thread, either from a private file cache or by
 * downloading and scaling it, then shows it and makes it clickable in mode type 0. onPostExecute
 * counts down main's latch whether or not a bitmap arrived.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3543567.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class LoadIconTask extends AsyncTask {
	final main activity;
	private Context context;
	private ImageView imageView;
	ArrayList items;

	protected final Object doInBackground(Object[] params) {
		return loadBitmap((String[]) params);
	}

	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			if (main.getData(activity).mode.type == 0) {
				imageView.setOnClickListener(new MainIconClickListener(this));
			}
			main.setIconsLoaded(activity, true);
		}
		main.getLatch().countDown();
	}

	public LoadIconTask(main mainActivity, Context context, ImageView view, ArrayList list) {
		activity = mainActivity;
		this.context = context;
		imageView = view;
		items = list;
	}

	private Bitmap loadBitmap(String... urls) {
		Bitmap bitmap = null;
		try {
			String url = urls[0];
			// The cache file name comes from a hash of the URL, so each URL maps to one file in
			// the app's private storage.
			String file = "ZHUI_ICONCACHE_" + NetworkUtils.hash(url) + ".png";
			if (activity.getFileStreamPath(file).exists()) {
				bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(file).getAbsolutePath());
			} else {
				Bitmap tmp = HttpClientHelper.getBitmap(context, url);
				int h = tmp.getHeight();
				int w = tmp.getWidth();
				// Scales to 60% of the screen width, keeping the aspect ratio with integer math.
				// For example, a 480-pixel screen gives a width of 288, and a 200x100 source then
				// becomes 288 by 144.
				int width = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				int height = width * h / w;
				bitmap = Bitmap.createScaledBitmap(tmp, width, height, true);
				tmp.recycle();

				FileOutputStream cacheOut = activity.openFileOutput(file,
						Context.MODE_PRIVATE);
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, cacheOut);
				} finally {
					cacheOut.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
