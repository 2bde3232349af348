/*
 * Runs on the given looper and updates the download progress dialog from download messages.
 * Message 0 sets the maximum to 100, 1 shows the percentage done, 2 reports completion and
 * installs the downloaded file, and -1 shows the error text.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.zhui.client3543567.WeShopPayActivity;

//根据下载线程传过来的消息，更新UI
public final class PayProgressHandler extends Handler
{
	private WeShopPayActivity activity;

	public PayProgressHandler(WeShopPayActivity activity, Looper looper) {
		super(looper);
		this.activity=activity;
	}
	
    public final void handleMessage(Message msg)
    {
    	if(!Thread.currentThread().isInterrupted()){ Log.i("msg what",String.valueOf(msg.what));
    		switch (msg.what)
    		{
		    	case 0: //下载开始，设定进度最大值
		    		WeShopPayActivity.getDownloadDialog(activity).setMax(100);
		    		break;
		    	case 1: //下载进度更新
		    		// The 100L makes the product a long, so large byte counts do not overflow int;
		    		// for example, 512000 of 2048000 bytes gives 25.
		    		int progress = (int) (activity.downloadedSize * 100L / activity.fileSize);
		    		WeShopPayActivity.getDownloadDialog(activity).setProgress(progress);
		    		break;
		    	case 2: //下载完成
		    		WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(2131165699));
		    		WeShopPayActivity.installApk(activity, activity.downloadDir +"/umspay.apk");
		    		break;
		    	case -1: //下载出错
		    		String error = msg.getData().getString("error");
		    		WeShopPayActivity.getDownloadDialog(activity).setMessage(error);
		    		// The dialog becomes cancelable only after an error, so the user can then
		    		// close it.
		    		WeShopPayActivity.getDownloadDialog(activity).setCancelable(true);
		    		break;
		    	default:
    		}
    	}
        super.handleMessage(msg);
    }
}
