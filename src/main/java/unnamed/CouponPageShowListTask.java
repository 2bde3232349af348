/*
 * Runs on the UI thread after a page load and hands display of the coupons to the activity.
 */
package unnamed;

import cn.zhui.client3543567.MyCouponActivity;

// 优惠券展示
final class CouponPageShowListTask implements Runnable {
 private CouponPageLoadTask owner;

 CouponPageShowListTask(CouponPageLoadTask owner) {
   this.owner = owner;
 }

 public void run() {
   owner.activity.showCoupons(owner.activity);
 }
}
