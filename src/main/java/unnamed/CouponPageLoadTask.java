/*
 * Loads one page of the user's coupons on a background thread, using and updating the paging state
 * kept in the activity. The parsed response is stored in the activity and merged into its coupon
 * list, and one UI task is posted to show the list or the empty view; a failed status or any
 * exception posts nothing.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3543567.MyCouponActivity;

public final class CouponPageLoadTask implements Runnable {
  final MyCouponActivity activity;
  
  //构造
  public CouponPageLoadTask(MyCouponActivity activity) {
    this.activity = activity;
  }
  
  //异步线程
  @Override
  public void run() {
    try
    {
      Context context = activity.getContext(activity);
      int currentPage = activity.getCurrentPage(activity);
      String baseUrl = UrlConfig.getBaseUrl(context,"");
      // 用户优惠券列表分页发送请求
      String params = "";
      // With currentPage 3 the query becomes "&CurrentPage=3&PageSize=20", followed by the common
      // parameters.
      params +="&CurrentPage=";
      params +=currentPage;
      params +="&PageSize=20";
      String url = baseUrl + "/weshop/coupon/wsusercouponlist.json?" + params
        + UrlConfig.getCommonParams(context);
      activity.setListResult(activity,new CouponListResult(HttpClientHelper.request(context, url, 0, true, false)));
      
      if (activity.getListResult(activity).status.success==true) {
        // 有效返回信息
        if (activity.getListResult(activity).pageInfo != null) {
          activity.setCurrentPage(activity,activity.getListResult(activity).pageInfo.currentPage);
          activity.setPageCount(activity,activity.getListResult(activity).pageInfo.pageCount);
        }
        // The list is marked as on its last page only when both numbers match, e.g. page 5 of 5.
        if(activity.getCurrentPage(activity)==activity.getPageCount(activity)){
          activity.getListView(activity).isLastPage= true;
        }else{
          activity.getListView(activity).isLastPage= false;
        }
        
        // Pages after the first are appended to the current list; page 1 or below replaces it.
        if (activity.getCurrentPage(activity) > 1) {//加载第二页以后，累加集合
          activity.getCoupons(activity).addAll(activity.getListResult(activity).coupons);
        } else {
          activity.setCoupons(activity,activity.getListResult(activity).coupons);
        }
        // Extra coupons from the response are appended after the regular ones on every page.
        if(activity.getListResult(activity).otherCoupons!=null && activity.getListResult(activity).otherCoupons.size()>0){
          activity.getCoupons(activity).addAll(activity.getListResult(activity).otherCoupons);
        }
       
        if (activity.getCoupons(activity) != null && activity.getCoupons(activity).size() > 0)
        {
          activity.getHandler(activity).post(new CouponPageShowListTask(this));
        }
        else
        {
          activity.getHandler(activity).post(new CouponPageShowEmptyTask(this));
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
