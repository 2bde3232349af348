/*
 * Intercepts a WebView download and asks the user first: Yes hands the URL to DownloadOpenListener
 * and No goes to DownloadCancelListener. The user agent, content disposition, MIME type and length
 * are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.main;

public final class DownloadStartListener implements
		DownloadListener {
	final main activity;

	public DownloadStartListener(main mainActivity) {
		activity = mainActivity;
	}

	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.global_warning_icon)
				.setTitle(R.string.alert_title)
				.setMessage(R.string.download_tips)
				.setPositiveButton(R.string.yes,new DownloadOpenListener(this,url))
				.setNegativeButton(R.string.no,new DownloadCancelListener(this)).show();
	}
}
