/*
 * Saves a picture for the image viewer in the background. doInBackground fetches the bitmap and
 * writes it as a PNG into the app's external pictures folder, returning the file, or null on any
 * failure. onPostExecute, on the UI thread, then shows a long toast with the saved path or the
 * error text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import cn.zhui.client3543567.ImageViewerActivity;
import cn.zhui.client3543567.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the viewer's picture: fetches it and writes it to the app's pictures folder, then tells
 * where it went, or that it failed.
 */
final class ImageLoadTask extends AsyncTask<Object, Void, File> {
	private ImageViewerActivity activity;
	private String url;

	ImageLoadTask(ImageViewerActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	protected final File doInBackground(Object... params) {
		try {
			Bitmap bitmap = HttpClientHelper.getBitmap(activity, url);
			File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), NetworkUtils.hash(url) + ".png");
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 does not change what is written.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file;
		} catch (Exception e) {
			ApiClient.logError("ImageLoadTask", url, e);
			return null;
		}
	}

	protected final void onPostExecute(File file) {
		Toast.makeText(activity, file == null ? activity.getString(R.string.image_load_error)
				: activity.getString(R.string.image_saved) + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
	}
}
