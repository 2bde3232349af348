package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Puts pictures into image views in the background: from the server, or from a file when the path
 * is local, with a memory cache. The view shows the default picture until its own arrives.
 */
public final class ImageLoader {
	/**
	 * With the default sizeOf, LruCache counts entries, so at most 64 bitmaps are kept, whatever
	 * their size.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);

	public void displayImage(Context context, String url, ImageView view, int width, int height, String tag, int kind) {
		displayImage(context, url, view, null, width, height, tag, kind);
	}

	/**
	 * The tag and kind are the callers' names for the picture and change nothing here.
	 */
	public void displayImage(Context context, String url, ImageView view, Bitmap defaultImage, int width, int height, String tag, int kind) {
		// For a null or empty url, the view keeps what it shows and its tag is left unchanged.
		if (url == null || url.equals("")) {
			return;
		}
		// The tag records the latest url asked for this view, so a task for an older url that
		// finishes later leaves the view alone.
		view.setTag(url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (defaultImage != null) {
			view.setImageBitmap(defaultImage);
		}
		// The thread pool lets several pictures load at once instead of one after another.
		new LoadTask(context, url, view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private final class LoadTask extends AsyncTask<Object, Object, Bitmap> {
		private Context context;
		private String url;
		private ImageView view;

		LoadTask(Context context, String url, ImageView view) {
			this.context = context;
			this.url = url;
			this.view = view;
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			try {
				// A leading slash marks a local file path; anything else is fetched over the
				// network.
				return url.startsWith("/") ? BitmapFactory.decodeFile(url) : HttpClientHelper.getBitmap(context, url);
			} catch (Exception e) {
				ApiClient.logError("ImageLoader", url, e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				// Cached even when the view has moved on, so the next request for this url is
				// served at once.
				cache.put(url, bitmap);
				if (url.equals(view.getTag())) {
					view.setImageBitmap(bitmap);
				}
			}
		}
	}
}
