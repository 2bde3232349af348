/*
 * Catches downloads started from the module page's web view and asks for confirmation in a dialog;
 * OK passes the URL to DownloadOpenListener and Cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3543567.MyApplication;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ModulePageView;

public final class ModulePageDownloadListener
  implements DownloadListener
{
  public ModulePageDownloadListener(ModulePageView view)
  {
  }

  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
      // The dialog is built on the application's recorded current activity, not on the view's own
      // activity.
      new AlertDialog.Builder(MyApplication.currentActivity)
      .setIcon(R.drawable.dialog_alert_icon)
      .setTitle(R.string.dialog_title_tip)
      .setMessage(R.string.download_confirm_message)
      .setPositiveButton(R.string.btn_ok, new DownloadOpenListener(this, url))
      .setNegativeButton(R.string.btn_cancel, new DownloadCancelListener(this)).show();
  }
}
