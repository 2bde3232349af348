/*
 * Download listener that asks for confirmation before any download: OK hands the URL to
 * DownloadOpenListener, and Cancel goes to DownloadCancelListener. User agent, content
 * disposition, MIME type and length are not used. The dialog is built on
 * MyApplication.currentActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3543567.MyApplication;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.InnerWebView;

public final class DownloadConfirmListener implements DownloadListener {
    public DownloadConfirmListener(InnerWebView webView) {
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.ic_dialog_info).setTitle(R.string.app_name).setMessage(R.string.confirm_download).setPositiveButton(R.string.ok, new DownloadOpenListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }
}
