/*
 * Downloads a picture by its address through HttpClientHelper in the background. Back on the UI
 * thread, it sets the picture as the given view's background. A failed fetch is logged and leaves
 * the view's background as it was.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Fetches a picture in the background and makes it the view's background.
 */
public final class LoadImageTask extends AsyncTask<Object, Object, Bitmap> {
	private Context context;
	private View view;
	private String url;

	public LoadImageTask(Context context, View view, String url) {
		this.context = context;
		this.view = view;
		this.url = url;
	}

	protected final Bitmap doInBackground(Object... params) {
		try {
			return HttpClientHelper.getBitmap(context, url);
		} catch (Exception e) {
			ApiClient.logError("LoadImageTask", url, e);
			return null;
		}
	}

	protected final void onPostExecute(Bitmap bitmap) {
		// A null bitmap means the download or the decode failed.
		if (bitmap != null) {
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		}
	}
}
