/*
 * Runs the update check on a background thread and posts one task to the activity's handler: a
 * success task with a message and download URL, a result task with the failed UpdateResult, or an
 * error task with the thrown exception.
 */
package unnamed;

import cn.zhui.client3543567.OptionListActivity;
import cn.zhui.client3543567.R;

/**
 * 检查更新
 * 请求并处理结果
 * 
 */
final class UpdateCheckTask implements Runnable {
  final UpdateHolder uiHolder;
  
  UpdateCheckTask(UpdateHolder uiHolder) {
    this.uiHolder = uiHolder;
  }
  
  public void run() {
    try {
      OptionListActivity activity = uiHolder.parent.activity;
      String baseUrl = UrlConfig.getBaseUrl(activity, "");
      String url = baseUrl + "/utility/Update." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(activity);
      UpdateResult updateResult = new UpdateResult(HttpClientHelper.request(activity, url, 0, true, true));
      
      if (updateResult.status.success) {
        String url2;
        // Builds three lines joined by "\n", each a label, a full-width colon and a value:
        // more_update with provider_is, then update_new_version with newVersion, then
        // update_current_version with currentVersion.
        String info = uiHolder.parent.activity.getString(R.string.more_update);
        info = info + "：" + uiHolder.parent.activity.getString(R.string.provider_is);
        info = info + "\n" + uiHolder.parent.activity.getString(R.string.update_new_version);
        info = info + "：" + updateResult.newVersion;
        info = info + "\n" + uiHolder.parent.activity.getString(R.string.update_current_version);
        info = info + "：" + updateResult.currentVersion;
        
        url2 = updateResult.downloadUrl;
        uiHolder.parent.activity.handler.post(new UpdateSuccessTask(this, info, url2));
      } else {
        uiHolder.parent.activity.handler.post(new UpdateResultTask(this, updateResult));
      }  
    } catch (Exception e) {
      uiHolder.parent.activity.handler.post(new UpdateErrorTask(this, e));
    }
  }
}
