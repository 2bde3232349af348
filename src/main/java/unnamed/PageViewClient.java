/*
 * Web view client for the inner web view that routes page events back to the view and decides
 * which URLs the web view loads itself. Errors and page completion post tasks to mHandler. Visited
 * URLs are pushed onto historyback, which the back controls read to choose between going back and
 * finishing. Finished pages unblock network images and sync cookies.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3543567.view.InnerWebView;

import java.util.Iterator;

public final class PageViewClient extends WebViewClient {
    final InnerWebView webView;

    public PageViewClient(InnerWebView webView2) {
        this.webView = webView2;
    }

    public final void onReceivedError(WebView view, int errorCode, String desc, String failingUrl) {
        this.webView.mHandler.post(new ReceivedErrorTask(this, desc));
    }

    @TargetApi(8)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // An SSL error cancels the load instead of proceeding.
        handler.cancel();
    }

    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // A URL is skipped only when it is a Jump.aspx? link on the configured base URL; every
        // other URL, reloads included, is pushed.
        if (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(UrlConfig.getBaseUrl(view.getContext(), ""))) {
            this.webView.historyback.push(new HistoryEntry(url, false, true));
        }
    }

    public final void onPageFinished(WebView view, String url) {
        // Undoes the image blocking that ContentLoadDataTask sets before loadDataWithBaseURL, so
        // images are fetched once the page is done.
        view.getSettings().setBlockNetworkImage(false);
        this.webView.OrgTitle = view.getTitle();
        // getTitle can return null; storing an empty string spares later readers of OrgTitle a
        // null check.
        if (this.webView.OrgTitle == null) {
            this.webView.OrgTitle = "";
        }
        this.webView.mHandler.post(new PageFinishedTask(this));
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load the URL itself; true means this client handled
        // it.
        boolean useWebkit = true;
        UrlAction urlAction = ApiClient.resolveUrl(this.webView.context, url);
        // Taobao redirects open in the Taobao app when it is installed
        if (url.startsWith("http://redirect.simba.taobao.com")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            Iterator apps = this.webView.context.getPackageManager().queryIntentActivities(intent, 0).iterator();
            while (apps.hasNext()) {
                if (((ResolveInfo) apps.next()).activityInfo.packageName.equals("com.taobao.taobao")) {
                    intent.setPackage("com.taobao.taobao");
                    this.webView.context.startActivity(intent);
                    break;
                }
            }
            // Returns false whether or not the app was found, so the web view also loads the
            // redirect.
            return false;
        } else if (urlAction.isWebUrl) {
            super.shouldOverrideUrlLoading(view, url);
            return false;
        } else if (urlAction.type == ActionType.ACTIONGROUP) {
            // The ACTIONGROUP value must parse as an int; one that does not opens nothing. The
            // resolved group of the home menu opens.
            try {
                MessageHelper.openGroup(this.webView.context, ApiClient.resolveUrl(this.webView.context, "actionitems:" + Integer.parseInt(urlAction.value)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Non-web URLs of other action types return true, and nothing opens for them.
        return useWebkit;
    }
}
