package cn.zhui.client3543567;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.FileChooserCallback;

/**
 * Base of the app's chrome clients: it passes progress and titles on to the client it is given,
 * and hands a page's file input to openFileChooser (the form older web views call, which the
 * subclasses answer with a picker), whichever form the web view uses.
 */
public class MyWebChromeClient extends WebChromeClient {
	private WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	/**
	 * The missing arguments become empty strings, so every form ends up in the three-argument
	 * openFileChooser.
	 */
	public void openFileChooser(ValueCallback callback) {
		openFileChooser(callback, "", "");
	}

	public void openFileChooser(ValueCallback callback, String acceptType) {
		openFileChooser(callback, acceptType, "");
	}

	@Override
	public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
		// Newer web views call this form instead; the Uri[] callback is wrapped so that the same
		// single-picker path can answer it.
		openFileChooser(new FileChooserCallback(callback), "", "");
		// Returning true promises the callback will be called; until it is, the page's file input
		// cannot open another chooser.
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		client.onProgressChanged(view, progress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		client.onReceivedTitle(view, title);
	}
}
