/*
 * WebView client for the image viewer. When a page fails to load, it shows a long toast with the
 * image load error text followed by the WebView's description. Page completion only goes through
 * the default handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3543567.ImageViewerActivity;
import cn.zhui.client3543567.R;

public final class ImageViewerWebViewClient extends WebViewClient {
	private ImageViewerActivity activity;

	public ImageViewerWebViewClient(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Toast.makeText(activity,
				activity.getString(R.string.image_load_error) + ": "
						+ description, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
