package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.R;

/**
 * A page of an InnerWebView failed to load: its error shows.
 */
final class ReceivedErrorTask implements Runnable {
	private PageViewClient client;
	private String message;

	ReceivedErrorTask(PageViewClient client, String message) {
		this.client = client;
		this.message = message;
	}

	/**
	 * Shows e.g. "<error_info>: timeout" for the message "timeout"; a Toast needs a thread with a
	 * Looper.
	 */
	public final void run() {
		Toast.makeText(client.webView.context, client.webView.context.getString(R.string.error_info) + ": " + message,
				Toast.LENGTH_LONG).show();
	}
}
