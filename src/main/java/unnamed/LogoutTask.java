/*
 * Sends the logout request from a background thread and reads only the "StatusInfo" object of the
 * JSON reply.
 */
package unnamed;

import cn.zhui.client3543567.OptionListActivity;

final class LogoutTask implements Runnable {
  /**
   * Package-visible; the posted tasks reach the activity through owner.owner.
   */
  final LogoutClickListener owner;
  
  LogoutTask(LogoutClickListener owner) {
    this.owner = owner;
  }
  
  /**
   * Success and failure are posted back; an exception counts as a failure, so the progress dialog
   * closes either way.
   */
  public void run() {
    try {
      OptionListActivity activity = owner.uiHolder.parent.activity;
      String baseUrl = UrlConfig.getBaseUrl(activity, "");
      String url = baseUrl + "/weshop/login/WsUserLogout." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(activity);
      // A reply without a "StatusInfo" object makes getJSONObject throw, which ends in the failure
      // path below.
      StatusInfo status = new StatusInfo(HttpClientHelper.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
      
      if (status.success) {
        owner.uiHolder.parent.activity.handler.post(new LogoutSuccessTask(this));
      } else {
        owner.uiHolder.parent.activity.handler.post(new LogoutFailureTask(this));
      }
    } catch (Exception e) {
      e.printStackTrace();
      owner.uiHolder.parent.activity.handler.post(new LogoutFailureTask(this));
    }
  }
}
