/*
 * Runs on the activity's handler after a successful draw, closing the progress dialog first and
 * then showing the detail from the server's result.
 */
package unnamed;

import cn.zhui.client3543567.MyCouponActivity;

// 优惠券兑换成功
final class CouponDrawSuccessTask implements Runnable {
 private CouponDrawTask owner;
 private CouponDrawResult result;

 CouponDrawSuccessTask(CouponDrawTask owner,CouponDrawResult result) {
   this.owner = owner;
   this.result = result;
 }

 public void run() {
   owner.activity.getProgressDialog(owner.activity).dismiss();
   owner.activity.showDrawResult(owner.activity,result.detail);
 }
}
