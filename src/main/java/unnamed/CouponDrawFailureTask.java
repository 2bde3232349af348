package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.MyCouponActivity;
import cn.zhui.client3543567.R;

// 优惠券兑换失败
final class CouponDrawFailureTask implements Runnable {
 private CouponDrawTask owner;
 private CouponDrawResult result;
 
 CouponDrawFailureTask(CouponDrawTask owner,CouponDrawResult result) {
   this.owner = owner;
   this.result = result;
 }

 /**
  * Closes the progress dialog and shows the server's failure message (with no answer, the network
  * error) as a toast.
  */
 public void run() {
   owner.activity.getProgressDialog(owner.activity).dismiss();
   Toast.makeText(owner.activity.getContext(owner.activity), result == null ? owner.activity.getString(R.string.net_error) : result.status.message,
     Toast.LENGTH_SHORT).show();
 }
}
