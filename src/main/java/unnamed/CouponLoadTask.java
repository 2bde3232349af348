/*
 * Fetches the user's whole coupon list (ft=-2, no paging) on a background thread, stores it in the
 * activity, then posts either the list or the empty view to the UI thread. A failed status or any
 * exception posts nothing.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3543567.MyCouponActivity;

public final class CouponLoadTask implements Runnable {
  final MyCouponActivity activity;
  
  //构造
  public CouponLoadTask(MyCouponActivity activity) {
    this.activity = activity;
  }
  
  //异步线程
  @Override
  public void run() {
    try
    {
      Context context = activity.getContext(activity);
      String baseUrl = UrlConfig.getBaseUrl(context,"");
      
      // 用户优惠券列表发送请求
      String url = baseUrl + "/weshop/coupon/wsusercouponlist.json?ft=-2"
          + UrlConfig.getCommonParams(context);
      CouponListResult res = new CouponListResult(HttpClientHelper.request(context, url, 0, true, false));
      
      if (res.status.success==true) {
        // 有效返回值
        activity.setCoupons(activity,res.coupons);
        // Reads the list back from the activity, so a null list and an empty one both lead to the
        // empty view.
        if (activity.getCoupons(activity) != null && activity.getCoupons(activity).size() > 0)
        {
          activity.getHandler(activity).post(new CouponShowListTask(this));
        }
        else
        {
          activity.getHandler(activity).post(new CouponShowEmptyTask(this));
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
