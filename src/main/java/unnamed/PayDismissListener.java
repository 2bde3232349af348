/*
 * Dialog button handler that closes the dialog, returns payInfo.uiControl as the activity's result
 * code and finishes the payment screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.PaylistActivity;

/**
 * 支付回调事件处理
 * 
 */
public final class PayDismissListener implements DialogInterface.OnClickListener {
  private PaylistActivity activity;
  
  public PayDismissListener(PaylistActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.setResult(activity.payInfo.uiControl);
    activity.finish();
  }
}
