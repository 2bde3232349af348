/*
 * Back button of the load-error dialog: finishes the activity hosting the detail page, which it
 * reaches through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeiboDetailPageView;

final class WeiboErrorCancelListener implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable errorDialog;

    WeiboErrorCancelListener(ErrorDialogRunnable errorDialog) {
      this.errorDialog = errorDialog;
   }

   public final void onClick(DialogInterface dialog, int which) {
      WeiboDetailPageView.getActivity(this.errorDialog.loader.view).finish();
   }
}
