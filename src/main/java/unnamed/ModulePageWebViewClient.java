/*
 * Web view client for the module page: it cancels loads with SSL errors, enables images and clears
 * the loading flag when a page finishes, and routes links. Mail, map and phone links open in other
 * apps; other links are resolved by ApiClient and either load in the view, open an action group or
 * are dropped.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3543567.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient
{
  private ModulePageView view;

  public ModulePageWebViewClient(ModulePageView view)
  {
    this.view = view;
  }

  public final void onPageStarted(WebView webView, String url, Bitmap favicon)
  {
    ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
  }

  public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
  {
    handler.cancel();
  }

  public final void onPageFinished(WebView webView, String url)
  {
      ApiClient.logDebug("ZhuiDebug", "onPageFinished");
      super.onPageFinished(webView, url);
  
      // Images are enabled only once the page finishes; lifting the network block also fetches
      // images the page already references.
      webView.getSettings().setBlockNetworkImage(false);
      webView.getSettings().setLoadsImagesAutomatically(true);
      webView.setVisibility(View.VISIBLE);
      ModulePageView.setLoading(this.view, false);
      CookieSyncManager.getInstance().sync();
      return;
  }

  public final boolean shouldOverrideUrlLoading(WebView webView, String url)
  {
      if ((!url.startsWith("mailto:")) && (!url.startsWith("geo:")) && (!url.startsWith("tel:")))
      {
          UrlAction action = ApiClient.resolveUrl(ModulePageView.getActivity(this.view), url);
          if (action.openInWebView)
          {
              super.shouldOverrideUrlLoading(webView, url);
              // Returning false lets the WebView load the URL itself.
              return false;
          }
          if (action.type == ActionType.ACTIONGROUP)
          {
              // The value must be a decimal integer, else it opens nothing. For example, "12" becomes
              // "actionitems:12", and the home menu's group 12 opens.
              try {
                  int i = Integer.parseInt(action.value);
                  MessageHelper.openGroup(ModulePageView.getActivity(this.view), ApiClient.resolveUrl(ModulePageView.getActivity(this.view), "actionitems:" + i));
              } catch (Exception e) {
                  e.printStackTrace();
              }
              // True is returned even when parsing fails, so the WebView stays on the current
              // page.
              return true;
          }
      }
      else
      {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          ModulePageView.getActivity(this.view).startActivity(intent);
      }
      // Other resolved action types also reach here and are neither loaded nor acted on.
      return true;
  }
}
