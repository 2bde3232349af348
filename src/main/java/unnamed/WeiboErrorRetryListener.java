/*
 * Retry button of the load-error dialog: runs the view's load task on a new thread and shows the
 * progress dialog again, which that task dismisses on every outcome.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeiboDetailPageView;

final class WeiboErrorRetryListener implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable errorDialog;

    WeiboErrorRetryListener(ErrorDialogRunnable errorDialog) {
      this.errorDialog = errorDialog;
   }

   public final void onClick(DialogInterface dialog, int which) {
      (new Thread(WeiboDetailPageView.getLoadTask(this.errorDialog.loader.view))).start();
      WeiboDetailPageView.getProgressDialog(this.errorDialog.loader.view).show();
   }
}
