package unnamed;

import android.view.View;

import cn.zhui.client3543567.MyCouponActivity;

// 优惠券展示
final class CouponShowListTask implements Runnable {
 private CouponLoadTask owner;

 CouponShowListTask(CouponLoadTask owner) {
   this.owner = owner;
 }

 /**
  * Shows the list and hides the empty view, then binds the loaded coupons to a new adapter.
  */
 public void run() {
   owner.activity.getListView(owner.activity).setVisibility(View.VISIBLE);
   owner.activity.getEmptyView(owner.activity).setVisibility(View.GONE);
   owner.activity.getListView(owner.activity).setAdapter(
     new CouponListAdapter(owner.activity, owner.activity.getContext(owner.activity), owner.activity.getCoupons(owner.activity)));
 }
}
