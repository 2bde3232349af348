/*
 * Starts the payment plugin download when its dialog button is pressed. It creates a horizontal
 * progress dialog and stores it on the activity, where the progress handler updates it, then
 * starts the download thread and dismisses the prompt.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client3543567.WeShopPayActivity;

public final class DownloadClickListener
implements DialogInterface.OnClickListener // 开始下载支付控件并显示下载进度
{
	final WeShopPayActivity activity;

	public DownloadClickListener(WeShopPayActivity activity) {
		this.activity=activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		WeShopPayActivity.setDownloadDialog(activity, new ProgressDialog(activity));
		WeShopPayActivity.getDownloadDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		WeShopPayActivity.getDownloadDialog(activity).setTitle(activity.getResources().getString(2131165224));
		WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(2131165701));
		WeShopPayActivity.getDownloadDialog(activity).setIndeterminate(false);
		// Not cancelable, so the user cannot close it during the download; the handler makes it
		// cancelable only after an error.
		WeShopPayActivity.getDownloadDialog(activity).setCancelable(false);
		WeShopPayActivity.getDownloadDialog(activity).setCanceledOnTouchOutside(false); 
		WeShopPayActivity.getDownloadDialog(activity).setProgress(0);
		WeShopPayActivity.getDownloadDialog(activity).incrementProgressBy(1);
		WeShopPayActivity.getDownloadDialog(activity).show();
		
		new ApkDownloadThread(this).start(); //启动下载线程
		dialog.dismiss(); //取消对话框
	}
}
