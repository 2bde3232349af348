/*
 * Shows loaded module page data: non-empty HTML goes to the web view with the native layout
 * hidden; otherwise the native layout is shown, styled and bound from the page data. Both paths
 * end the refresh state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.ModulePageView;

public final class ModulePageRefreshRunnable
  implements Runnable
{
  private ModulePageView view;

  public ModulePageRefreshRunnable(ModulePageView view)
  {
    this.view = view;
  }

  public final void run()
  {
    if (!ModulePageView.getPageData(this.view).html.equals(""))
    {
      ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
      ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
      ModulePageView.getWebView(this.view).loadDataWithBaseURL(UrlConfig.getBaseUrl(ModulePageView.getActivity(this.view), ""), ModulePageView.getPageData(this.view).html, "text/html", "utf-8", "");
    }
    else
    {
      ModulePageView.getWebView(this.view).setVisibility(View.GONE);
      ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);
      // 0 keeps the current background; any other int is applied as an ARGB color, for example
      // 0xFFFFFFFF gives opaque white.
      if (ModulePageView.getPageData(this.view).backgroundColor != 0)
        ModulePageView.getContentLayout(this.view).setBackgroundColor(ModulePageView.getPageData(this.view).backgroundColor);
      if ((ModulePageView.getPageData(this.view).backgroundImageUrl != null) && (!ModulePageView.getPageData(this.view).backgroundImageUrl.equals("")))
      {
        new LoadImageTask(ModulePageView.getActivity(this.view), ModulePageView.getContentLayout(this.view), ModulePageView.getPageData(this.view).backgroundImageUrl).execute();
      }
      ModulePageView.getPageHolder(this.view).bind(ModulePageView.getPageData(this.view), ModulePageView.getActivity(this.view));
      // Only the native path clears the loading flag here; on the HTML path, the web view client
      // clears it when the page finishes.
      ModulePageView.setLoading(this.view, false);
    }
    ModulePageView.finishRefresh(this.view);
  }
}
