package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3543567.MyApplication;
import cn.zhui.client3543567.view.ModulePageView;

/**
 * Asks for confirmation before opening a download. The URL is passed to the open button.
 */
public final class ModulePageDownloadListener
  implements DownloadListener
{
  /**
   * The page view is not kept. The dialog uses the current activity.
   */
  public ModulePageDownloadListener(ModulePageView paramModulePageView)
  {
  }

  public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
      new AlertDialog.Builder(MyApplication.currentActivity)
      .setIcon(2130837672)
      .setTitle(2131165224)
      .setMessage(2131165373)
      .setPositiveButton(2131165221, new DownloadOpenListener(this, paramString1))
      .setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
  }
}
