/*
 * Asks before a WebView download starts. It builds a confirmation dialog on the application's
 * current activity, with OK handled by DownloadOpenListener, which is given the URL, and Cancel
 * handled by DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3543567.MyApplication;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ContentShowView;

public final class ContentDownloadStartListener implements DownloadListener {

	private ContentShowView view;

	public ContentDownloadStartListener(ContentShowView view){
		this.view = view;
	}
	
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// The dialog is built on MyApplication.currentActivity, while the message text comes from
		// the view's own context.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.dialog_title_tip)
				.setMessage(
						this.view.context.getString(R.string.DownloadTip))
				.setPositiveButton(R.string.OK, new DownloadOpenListener(this, url))
				.setNegativeButton(R.string.Cancel, new DownloadCancelListener(this)).show();
	}
}
