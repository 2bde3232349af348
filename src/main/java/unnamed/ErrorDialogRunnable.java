/*
 * Shows an alert when a detail load throws, using the exception's message as the body. Retry hands
 * control to WeiboErrorRetryListener and Back to WeiboErrorCancelListener, and both reach the page
 * through this object's loader field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeiboDetailPageView;

final class ErrorDialogRunnable implements Runnable {
    /**
     * Package-private so the two button listeners can read loader.view.
     */
    final WeiboDetailLoadTask loader;
    private Exception error;

    ErrorDialogRunnable(WeiboDetailLoadTask loader, Exception error) {
      this.loader = loader;
      this.error = error;
   }

   public final void run() {
      try {
         (new AlertDialog.Builder(WeiboDetailPageView.getActivity(loader.view))).setIcon(R.drawable.ic_dialog_alert).setTitle(R.string.tip_request_failed).setMessage(this.error.getMessage()).setPositiveButton(R.string.btn_retry, new WeiboErrorRetryListener(this)).setNegativeButton(R.string.btn_back, new WeiboErrorCancelListener(this)).show();
      } catch (Exception e) {
         // A failure to build or show the dialog is only logged, and the page is left without an
         // error prompt.
         e.printStackTrace();
      }

   }
}
