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

  public ModulePageWebViewClient(ModulePageView paramModulePageView)
  {
    this.view = paramModulePageView;
  }

  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + paramString);
  }

  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // Any certificate error cancels the load, so such a page never displays.
    paramSslErrorHandler.cancel();
  }

  public final void onPageFinished(WebView paramWebView, String paramString)
  {
      ApiClient.logDebug("ZhuiDebug", "onPageFinished");
      super.onPageFinished(paramWebView, paramString);
  
      // Network images are allowed only once a page has finished loading.
      paramWebView.getSettings().setBlockNetworkImage(false);
      paramWebView.getSettings().setLoadsImagesAutomatically(true);
      paramWebView.setVisibility(View.VISIBLE);
      ModulePageView.setLoading(this.view, false);
      // Cookies are synced after every finished page.
      CookieSyncManager.getInstance().sync();
      return;
  }

  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
      // mailto, geo and tel links leave the web view through a VIEW intent.
      if ((!paramString.startsWith("mailto:")) && (!paramString.startsWith("geo:")) && (!paramString.startsWith("tel:")))
      {
          UrlAction localUrlAction = ApiClient.resolveUrl(ModulePageView.getActivity(this.view), paramString);
          // Returning false lets the web view load the URL itself.
          if (localUrlAction.openInWebView)
          {
              super.shouldOverrideUrlLoading(paramWebView, paramString);
              return false;
          }
          if (localUrlAction.type == ActionType.ACTIONGROUP)
          {
              // The value must be a decimal integer, else it opens nothing. For example, "12" becomes
              // "actionitems:12", and the home menu's group 12 opens.
              try {
                  int i = Integer.parseInt(localUrlAction.value);
                  MessageHelper.openGroup(ModulePageView.getActivity(this.view), ApiClient.resolveUrl(ModulePageView.getActivity(this.view), "actionitems:" + i));
              } catch (Exception e) {
                  e.printStackTrace();
              }
              return true;
          }
      }
      else
      {
          Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
          ModulePageView.getActivity(this.view).startActivity(localIntent);
      }
      // Every other outcome stops the web view from loading the URL.
      return true;
  }
}
