/*
 * Asks the activity to refresh its coupons, on whatever thread or handler runs this task.
 */
package unnamed;

import cn.zhui.client3543567.MyCouponActivity;

public final class CouponRefreshTask implements Runnable {
  private MyCouponActivity activity;
  
  //构造
  public CouponRefreshTask(MyCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refreshCoupons(activity);
  }
}
