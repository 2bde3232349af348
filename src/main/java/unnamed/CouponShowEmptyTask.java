/*
 * Runs on the UI thread when the whole coupon list comes back empty or null, hiding the list and
 * showing the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.MyCouponActivity;

// 展示优惠券为空
final class CouponShowEmptyTask implements Runnable {
 private CouponLoadTask owner;

 CouponShowEmptyTask(CouponLoadTask owner) {
   this.owner = owner;
 }

 public void run() {
   owner.activity.getListView(owner.activity).setVisibility(View.GONE);
   owner.activity.getEmptyView(owner.activity).setVisibility(View.VISIBLE);
 }
}
