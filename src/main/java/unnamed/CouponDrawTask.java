/*
 * Sends a coupon code to the draw endpoint on a background thread and posts exactly one result
 * task back through the activity's handler: success, failure with the server's result, or failure
 * with null.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3543567.MyCouponActivity;

import java.net.URLEncoder;

public final class CouponDrawTask implements Runnable {
  /**
   * Package-visible so the posted success and failure tasks can read it through their owner.
   */
  final MyCouponActivity activity;
  private String couponCode;
  
  //构造
  public CouponDrawTask(MyCouponActivity activity, String couponCode) {
    this.activity = activity;
    this.couponCode = couponCode;
  }
  
  //异步线程
  @Override
  public void run() {
    try
    {
      Context context = activity.getContext(activity);
      String key =couponCode;
      // The code is URL-encoded as UTF-8 when appended below, so "A B" is sent as key=A+B.
      String baseUrl = UrlConfig.getBaseUrl(context,"");
      // 优惠券兑换请求
      String url = baseUrl + "/weshop/coupon/WsDrawCoupon.json?key="+URLEncoder.encode(key, "UTF-8")
        + UrlConfig.getCommonParams(context);
      CouponDrawResult res = new CouponDrawResult(HttpClientHelper.request(context, url, 0, true, false));
      
      if (res.status.success==true) {
        // 有效返回值
        activity.getHandler(activity).post(new CouponDrawSuccessTask(this,res));
      } else {
        activity.getHandler(activity).post(new CouponDrawFailureTask(this,res));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any exception, from the network or from parsing, posts the failure task with null, which
      // shows the network error message.
      activity.getHandler(activity).post(new CouponDrawFailureTask(this,null));
    }
  }
}
