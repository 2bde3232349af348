/*
 * Answers a download started in the detail web view with a dialog built on the current application
 * context. The dialog's download button hands the URL to DownloadOpenListener, and its cancel
 * button goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3543567.MyApplication;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopAroundDetailView;

public final class AroundDetailDownloadListener implements DownloadListener
{
	public AroundDetailDownloadListener(WeShopAroundDetailView aroundDetailView)
	{}

	@Override
	public void onDownloadStart(final String url, String userAgent, String contentDisposition, String temp, long contentLength)
	{
		new AlertDialog.Builder(MyApplication.currentContext)
        	.setIcon(R.drawable.dialog_icon)
        	.setTitle(R.string.main_tab_taobao)
        	.setMessage(R.string.detailview_download_notify)
		    .setPositiveButton(R.string.download, new DownloadOpenListener(this, url))
		    .setNegativeButton(R.string.cancel, new DownloadCancelListener(this))
		    .show() ;
	}

}
