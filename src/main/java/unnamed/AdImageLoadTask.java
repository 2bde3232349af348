/*
 * Loads the startup ad image off the UI thread, either from a private file cache or by
 * downloading, scaling and caching it, then shows it in the ad ImageView. On success it marks the
 * ad as shown and, for adType 0, makes the image clickable. In every case it counts down the
 * ad-load latch that the startup task waits on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3543567.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdImageLoadTask extends AsyncTask<String, Void, Bitmap>
{
  private ImageView imageView;
  private Context context;
  ArrayList items;
  final PhoneGap activity;
  
  @Override
  protected final Bitmap doInBackground(String... params)
  {
    return loadIcon(params);
  }

  @Override
  protected final void onPostExecute(Bitmap result)
  {
	    if (result != null)
	    {
	      imageView.setImageBitmap(result);
	      if (this.activity.adConfig.adType == 0) {
	        imageView.setOnClickListener(new AdClickListener(this));
	      }

	      PhoneGap.setAdShown(activity, true);
	    }

	    // Counted down even when result is null, so the startup task stops waiting whether or not
	    // the image loaded.
	    PhoneGap.getAdLoadLatch().countDown();
  }
  
  public AdImageLoadTask(PhoneGap activity, Context context, ImageView imageView, ArrayList items)
  {
	this.activity=activity;
    this.imageView = imageView;
    this.items = items;
    this.context = context;
  }

  // 优先读取本地缓存，否则下载图片并按屏幕宽度60%缩放后缓存
  private Bitmap loadIcon(String[] args)
  {
    Bitmap bitmap = null;
    try {
      String url = args[0];

      String filename = "ZHUI_ICONCACHE_" + NetworkUtils.hash(url) + ".png";

      if ((this.activity.getFileStreamPath(filename).exists()))
      {
        bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(filename).getAbsolutePath());
      } else {
        Bitmap bitmapNetwork = HttpClientHelper.getBitmap(this.context, url);

        int height = bitmapNetwork.getHeight();
        int width = bitmapNetwork.getWidth();
        // For example, a 400x200 download on a 720-pixel-wide screen gives newWidth 432 and
        // newHeight 200*432/400 = 216; multiplying before dividing keeps the integer ratio exact.
        int newWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
        int newHeight = height * newWidth / width;

        bitmap = Bitmap.createScaledBitmap(bitmapNetwork, newWidth, newHeight, true);
        bitmapNetwork.recycle();

        FileOutputStream outStream = activity.openFileOutput(filename, Context.MODE_PRIVATE);
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
        outStream.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bitmap;
  }
}
