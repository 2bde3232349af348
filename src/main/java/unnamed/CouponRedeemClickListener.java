/*
 * Starts a coupon draw with the code typed into the dialog's field, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3543567.MyCouponActivity;

public final class CouponRedeemClickListener implements android.view.View.OnClickListener {

  private MyCouponActivity activity;
  private EditText input;
  private Dialog dialog;
  //构造
  public CouponRedeemClickListener(MyCouponActivity activity, EditText input, Dialog dialog) {
    this.activity = activity;
    this.input = input;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view) {
    // Only non-empty input triggers a draw; the dialog is dismissed whether or not a draw started.
    if (input.getText().length() > 0 && !input.getText().equals("")) {
      activity.drawCoupon(activity,input.getText().toString());
    }
    dialog.dismiss();
  }
}
