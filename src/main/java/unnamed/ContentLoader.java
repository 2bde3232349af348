/*
 * Worker that fetches one page of content for the content view and hands the result to the UI
 * thread. The view's loading flag guards against overlapping fetches, and a call made while it is
 * set does nothing. On success it posts ContentShownTask. When the returned status fails, it shows
 * the action dialog. On an exception it posts ContentErrorTask with the error.
 */
package unnamed;

import cn.zhui.client3543567.view.ContentShowView;

public final class ContentLoader implements Runnable {
    final ContentShowView view;

    public ContentLoader(ContentShowView view2) {
        this.view = view2;
    }

    public final void run() {
        try {
            if (!this.view.loading) {
                ApiClient.log("ZhuiDebug", "screenwidth" + this.view.screenwidth + ":");
                this.view.loading = true;
                // Page 1 starts a fresh HTML buffer; later pages keep the existing one.
                if (this.view.CurrentPage == 1) {
                    this.view.webcontent = new StringBuilder();
                }
                int NoOptimize = this.view.p.getInt("NoOptimize", 0);
                this.view.NightMode = this.view.p.getBoolean("NightMode", false);
                this.view.contentshowInfo = ApiClient.getHtmlPage(this.view.context, this.view.ai.zid, this.view.ai.actionId, this.view.url, this.view.ai.actionParam, this.view.CurrentPage, NoOptimize, this.view.NavID, this.view.Refresh, this.view.screenwidth, this.view.ai, this.view.Refresh == "1");
                // The refresh request is one-shot: it is reset to "0" after one fetch, so it
                // applies only to this load.
                this.view.Refresh = "0";
                this.view.progressDialog.dismiss();
                ApiClient.log("ZhuiDebug", "EndLoadingHtml");
                if (!this.view.contentshowInfo.status.success) {
                    this.view.progressDialog.dismiss();
                    this.view.GetActionDialog(this.view.context, this.view.contentshowInfo.status);
                    return;
                }
                this.view.mHandler.post(new ContentShownTask(this));
                this.view.loading = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.view.loading = false;
            this.view.progressDialog.dismiss();
            this.view.mHandler.post(new ContentErrorTask(this, e));
        }
    }
}
