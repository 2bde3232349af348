/*
 * Carries a failed status from WeiboDetailLoadTask to the UI handler, where the view's showFailure
 * displays it using the page's activity.
 */
package unnamed;

import cn.zhui.client3543567.view.WeiboDetailPageView;

final class WeiboDetailResultPoster implements Runnable {
    private WeiboDetailLoadTask task;
    private StatusInfo result;

    WeiboDetailResultPoster(WeiboDetailLoadTask task, StatusInfo result) {
      this.task = task;
      this.result = result;
   }

   public final void run() {
      this.task.view.showFailure(WeiboDetailPageView.getActivity(this.task.view), this.result);
   }
}
