/*
 * Opens the action attached to a tapped coupon row, if it has one, through MessageHelper.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3543567.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
  private MyCouponActivity activity;
  
  //构造
  public CouponItemClickListener(MyCouponActivity activity) {
    this.activity = activity;
  }

  // 列表元素的点击动作
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The list position is reduced by one before indexing the coupons, so row 1 maps to coupon
    // index 0; a null action leaves the tap without effect.
    if (((CouponItem) activity.getCoupons(activity).get(position-1)).action != null) {
      MessageHelper.handleAction(activity.getContext(activity), ((CouponItem) activity.getCoupons(activity).get(position-1)).action, null);
    }
  }
  
};
