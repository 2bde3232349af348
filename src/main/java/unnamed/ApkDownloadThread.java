/*
 * Downloads the payment plugin package from the pay_plugin_url string into a fixed apk file in
 * downloadDir. It records the total and received byte counts on the activity, and reports start,
 * per-chunk progress, completion or error through WeShopPayActivity's message helpers.
 */
package unnamed;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread
extends Thread // 下载线程
{
	private DownloadClickListener owner;
	
	ApkDownloadThread(DownloadClickListener owner) {
		this.owner=owner;
	}
	
    public final void run()
    {
		HttpURLConnection conn = null;
		InputStream in_s = null;
		FileOutputStream fo_s = null;
    	try //连接服务器进行下载
		{
    		URL url = new URL(owner.activity.getString(R.string.pay_plugin_url));
			conn = (HttpURLConnection)url.openConnection();
			in_s = conn.getInputStream();  
			owner.activity.fileSize = conn.getContentLength();
			File file = new File(owner.activity.downloadDir +"/umspay.apk");
			fo_s = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int t;
			owner.activity.downloadedSize = 0;
			WeShopPayActivity.sendDownloadMessage(owner.activity, 0);
			// One progress message is sent per read of up to 1024 bytes, so a 2 MB file posts
			// about 2048 updates.
			while ((t = in_s.read(buf)) != -1)
			{
				fo_s.write(buf, 0, t);
				owner.activity.downloadedSize += t;
				WeShopPayActivity.sendDownloadMessage(owner.activity, 1);
			}
			in_s.close();
			fo_s.close();
		}
		catch (Exception e)
		{
			// On error the method returns after reporting, so completion message 2 is sent only
			// after a full copy; finally still closes the streams and disconnects.
			e.printStackTrace();
			WeShopPayActivity.sendDownloadError(owner.activity, e.getMessage());
			return;
		}
		finally //出错时也关闭流和连接
		{
			try { if (in_s != null) in_s.close(); } catch (Exception e) {}
			try { if (fo_s != null) fo_s.close(); } catch (Exception e) {}
			if (conn != null) conn.disconnect();
		}
		
		WeShopPayActivity.sendDownloadMessage(owner.activity, 2);
    }
}
