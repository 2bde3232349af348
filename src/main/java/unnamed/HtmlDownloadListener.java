package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3543567.R;

/**
 * A download from an HTML-mode page asks first; confirmed, the file's address opens in the app
 * that views it.
 */
final class HtmlDownloadListener implements DownloadListener {
	private HtmlModeInitTask initTask;

	HtmlDownloadListener(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Only the address is used. Nothing is fetched until the user confirms, and then another
		// app opens the address.
		new AlertDialog.Builder(initTask.holder.activity).setIcon(R.drawable.ic_dialog_info).setTitle(R.string.app_name)
				.setMessage(R.string.confirm_download).setPositiveButton(R.string.ok, new DownloadOpenListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}
