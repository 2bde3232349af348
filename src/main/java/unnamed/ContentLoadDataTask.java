/*
 * Loads the content view's generated HTML into its web view as UTF-8 text/html with an empty base
 * URL; any exception is caught and dropped.
 */
package unnamed;

import cn.zhui.client3543567.view.ContentShowView;

public final class ContentLoadDataTask implements Runnable {
    private ContentShowView view;

    public ContentLoadDataTask(ContentShowView view) {
        this.view = view;
    }

    public final void run() {
        try {
            // Network images stay blocked until PageViewClient.onPageFinished clears the flag.
            this.view.webView.getSettings().setBlockNetworkImage(true);
            ApiClient.log("ZhuiDebug", "ReadyLoadData");
            this.view.webView.loadDataWithBaseURL("", this.view.getHtml(), "text/html", "utf-8", "");
            ApiClient.log("ZhuiDebug", "StartLoadData");
        } catch (Exception e) {
        }
    }
}
