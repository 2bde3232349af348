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
    	try //连接服务器进行下载
		{
    		URL url = new URL(owner.activity.getString(R.string.pay_plugin_url));
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			InputStream in_s = conn.getInputStream();  
			owner.activity.fileSize = conn.getContentLength();
			File file = new File(owner.activity.downloadDir +"/umspay.apk");
			FileOutputStream fo_s = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int t;
			owner.activity.downloadedSize = 0;
			WeShopPayActivity.sendDownloadMessage(owner.activity, 0);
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
			e.printStackTrace();
		}
		
		WeShopPayActivity.sendDownloadMessage(owner.activity, 2);
    }
}
