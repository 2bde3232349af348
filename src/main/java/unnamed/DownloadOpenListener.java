package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3543567.MyApplication;

/**
 * Confirms a download from a page: the file's address opens in the app that views it.
 */
public final class DownloadOpenListener implements DialogInterface.OnClickListener {
	private String url;

	public DownloadOpenListener(DownloadListener owner, String url) {
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Starts from whatever activity is current at the tap. If no installed app can view the
		// address, startActivity throws.
		MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
