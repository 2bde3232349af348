/*
 * Runs on the UI thread after a page load yields no coupons, hiding the list view and showing the
 * empty view in its place.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.MyCouponActivity;

// 展示优惠券为空
final class CouponPageShowEmptyTask implements Runnable {
 private CouponPageLoadTask owner;

 CouponPageShowEmptyTask(CouponPageLoadTask owner) {
   this.owner = owner;
 }

 public void run() {
   owner.activity.getListView(owner.activity).setVisibility(View.GONE);
   owner.activity.getEmptyView(owner.activity).setVisibility(View.VISIBLE);
 }
}
