package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Fetches a tab background that the app has no drawable for from the server's pictures
 * (/images/NAME.png) and puts it behind the tab.
 */
final class TabBackgroundTask extends AsyncTask<Object, Object, Bitmap> {
	private Context context;
	private View tab;
	private String name;

	TabBackgroundTask(Context context, View tab, String name) {
		this.context = context;
		this.tab = tab;
		this.name = name;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		try {
			// The URL is the base URL with an empty path, then /images/NAME.png; for the name
			// "tab_red" it is .../images/tab_red.png.
			return HttpClientHelper.getBitmap(context, UrlConfig.getBaseUrl(context, "") + "/images/" + name + ".png");
		} catch (Exception e) {
			// A failure is logged and gives null, which leaves the tab's background as it was.
			ApiClient.logError("TabBackgroundTask", name, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			tab.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		}
	}
}
