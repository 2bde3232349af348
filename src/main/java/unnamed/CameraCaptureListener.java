/*
 * Starts the camera for the album picker. With fewer than 10 album items and external storage
 * mounted, it stores a fixed capture path under the app's external files folder, creates the file
 * if it is missing and launches the system capture activity to write there. Unmounted storage
 * shows a dialog with the storage state, and a full album shakes the hint view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3543567.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureListener
  implements View.OnClickListener
{
  private AlbumPickerAdapter owner;

  CameraCaptureListener(AlbumPickerAdapter owner)
  {
    this.owner = owner;
  }

  public final void onClick(View view)
  {
    if (WeShopAlbumView.getItems(this.owner.albumView).size() < 10)
    {
      String state = Environment.getExternalStorageState();
      if (state.equals(Environment.MEDIA_MOUNTED))
      {
        // Every capture targets this one path, which is kept on the album view for later reading.
        WeShopAlbumView.setCameraPath(this.owner.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(this.owner.albumView).getPackageName() + "/files/camera.jpg");
        File file = new File(WeShopAlbumView.getCameraPath(this.owner.albumView));
        try
        {
          if (!file.exists())
          {
            file.getParentFile().mkdirs();
            file.createNewFile();
          }
        }
        catch (IOException e)
        {
          // A failure here is only logged; the capture is still launched.
          ApiClient.logError("ZhuiDebug", "Could not create file.", e);
        }
        ApiClient.logDebug("ZhuiDebug", WeShopAlbumView.getCameraPath(this.owner.albumView));
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The result returns to the activity's onActivityResult with request code 50001.
        WeShopAlbumView.getActivity(this.owner.albumView).startActivityForResult(intent, 50001);
        return;
      }
      new AlertDialog.Builder(WeShopAlbumView.getActivity(this.owner.albumView)).setMessage(WeShopAlbumView.getActivity(this.owner.albumView).getString(R.string.sdcard_unavailable) + state).setCancelable(true).create().show();
      return;
    }
    WeShopAlbumView.getHintView(this.owner.albumView).startAnimation(WeShopAlbumView.getShakeAnimation(this.owner.albumView));
  }
}
