package cn.zhui.client3543567;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The app's base chrome client for its web views: the page's progress goes on to the client that
 * the caller hands in, if any.
 */
public class MyWebChromeClient extends WebChromeClient {
	private WebChromeClient external;

	public MyWebChromeClient(WebChromeClient external) {
		this.external = external;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (external != null) {
			external.onProgressChanged(view, progress);
		}
	}
}
