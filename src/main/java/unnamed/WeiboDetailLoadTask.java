/*
 * Loads one page of the detail list and posts the result handling to the view's UI handler.
 * Success posts WeiboDetailListUpdater, a failed status posts WeiboDetailResultPoster, and an
 * exception posts ErrorDialogRunnable. The retry paths run it on a new thread.
 */
package unnamed;

import cn.zhui.client3543567.view.WeiboDetailPageView;

public final class WeiboDetailLoadTask implements Runnable {
    /**
     * Package-private so the posted Runnables and the dialog listeners can reach the page.
     */
    final WeiboDetailPageView view;

    public WeiboDetailLoadTask(WeiboDetailPageView view) {
      this.view = view;
   }

   public final void run() {
      try {
         // Type 1 requests the comment page counter and type 2 the repost counter; any other type
         // keeps the previous result.
         switch(WeiboDetailPageView.getListType(this.view)) {
              case 1:
                  WeiboDetailPageView.setDetailResult(this.view, ApiClient.loadWeiboList(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getDetailId(this.view), WeiboDetailPageView.getCommentPage(this.view), false));
                  break;
              case 2:
                  WeiboDetailPageView.setDetailResult(this.view, ApiClient.loadWeiboList(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getDetailId(this.view), WeiboDetailPageView.getRepostPage(this.view), false));
         }

         if(WeiboDetailPageView.getDetailResult(this.view).status.success) 
            WeiboDetailPageView.getUiHandler(this.view).post(new WeiboDetailListUpdater(this));
         else {
            StatusInfo action = WeiboDetailPageView.getDetailResult(this.view).status;
            WeiboDetailPageView.getUiHandler(this.view).post(new WeiboDetailResultPoster(this, action));
            // On this path the dialog is dismissed here rather than in WeiboDetailResultPoster.
            WeiboDetailPageView.getProgressDialog(this.view).dismiss();
         }
      } catch (Exception e) {
         e.printStackTrace();
         WeiboDetailPageView.getProgressDialog(this.view).dismiss();
         // The exception itself goes to the dialog so that its message can be shown.
         WeiboDetailPageView.getUiHandler(this.view).post(new ErrorDialogRunnable(this, e));
      }
   }
}
