/*
 * Dismisses the dialog it was built with when the clicked view fires; the activity passed to the
 * constructor is not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3543567.MyCouponActivity;

public final class CouponDialogCancelListener implements View.OnClickListener {

  private Dialog dialog;
  //构造
  public CouponDialogCancelListener(MyCouponActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }

}
