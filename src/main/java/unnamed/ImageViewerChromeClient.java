/*
 * Passes WebView load progress to the image viewer's window progress.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3543567.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;

	public ImageViewerChromeClient(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		// WebView reports progress from 0 to 100, while Activity.setProgress takes 0 to 10000, so
		// 45 becomes 4500.
		activity.setProgress(progress * 100);
	}
}
