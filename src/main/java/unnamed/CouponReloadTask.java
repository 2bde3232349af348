/*
 * Calls the activity's coupon refresh when run, passing the activity itself as the argument.
 */
package unnamed;

import cn.zhui.client3543567.MyCouponActivity;

public final class CouponReloadTask implements Runnable {
  private MyCouponActivity activity;
  
  //构造
  public CouponReloadTask(MyCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refreshCoupons(activity);
  }
}
