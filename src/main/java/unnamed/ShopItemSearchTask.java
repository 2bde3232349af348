/*
 * Requests one page of shop items for a category, tag and keywords, merges the result into the
 * view's state and posts an outcome Runnable to the view's UI handler. Success posts
 * SearchSuccessHandler, a failed status posts SearchFailureHandler, and any exception posts
 * SearchErrorHandler. Each of the three dismisses the progress dialog.
 */
package unnamed;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class ShopItemSearchTask implements Runnable {
    /**
     * Package-private so the posted handlers can reach the view.
     */
    final WeShopShopHomeView view;
    private long categoryId;
    private String tag;
    private String keywords;

    public ShopItemSearchTask(WeShopShopHomeView view, long categoryId, String tag, String keywords) {
      this.view = view;
      this.categoryId = categoryId;
      this.tag = tag;
      this.keywords = keywords;
   }

   public final void run() {
      try {
         BaseActivity activity = WeShopShopHomeView.getActivity(this.view);
         // The action item's parameter is placed straight after the '?' as the start of the query
         // string.
         String sid = WeShopShopHomeView.getActionItem(this.view).actionParam;
         int currentPage = WeShopShopHomeView.getCurrentPage(this.view);
         // Tag and keywords are URL-encoded; sid is not. The page size of 20 is fixed.
         String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/shop/WsSearchItems." + UrlConfig.extension + "?" + sid + "&cid=" + categoryId + "&tag=" + URLEncoder.encode(tag, "UTF-8") + "&keywords=" + URLEncoder.encode(keywords) + "&CurrentPage=" + currentPage + "&PageSize=20" + UrlConfig.getCommonParams(activity);
         ItemListResponse result = new ItemListResponse(HttpClientHelper.request(activity, url, 0, true, false));
         if(result.status.success) {
            // Every page's items are added to the accumulated list, whichever branch then builds
            // the rows.
            WeShopShopHomeView.getItemList(this.view).addAll(result.items);
            // A full reload rebuilds the rows from the whole accumulated list; otherwise the rows
            // hold only this page's items.
            if(WeShopShopHomeView.isFullReload(this.view)) {
               WeShopShopHomeView.setRows(this.view, WeShopShopHomeView.buildRows(this.view, WeShopShopHomeView.getItemList(this.view)));
               WeShopShopHomeView.setFullReload(this.view, false);
            } else 
               WeShopShopHomeView.setRows(this.view, WeShopShopHomeView.buildRows(this.view, result.items));
            
            WeShopShopHomeView.setLoadedPage(this.view, result.pageInfo.currentPage);
            WeShopShopHomeView.setPageCount(this.view, result.pageInfo.pageCount);
            // With current page 3 and a page count of 3, the list is marked as on its last page;
            // page 2 of 3 clears the mark.
            if(WeShopShopHomeView.getCurrentPage(this.view) == WeShopShopHomeView.getPageCount(this.view)) 
               WeShopShopHomeView.getListView(this.view).isLastPage = true;
	        else 
	           WeShopShopHomeView.getListView(this.view).isLastPage = false;
            
            WeShopShopHomeView.setFullReload(this.view, false);
            // The UI work is posted rather than done here, so adapter and dialog changes run
            // through the view's UI handler.
            WeShopShopHomeView.getUiHandler(this.view).post(new SearchSuccessHandler(this));
         } else 
             WeShopShopHomeView.getUiHandler(this.view).post(new SearchFailureHandler(this, result));
      } catch (Exception e) {
         WeShopShopHomeView.getUiHandler(this.view).post(new SearchErrorHandler(this));
         e.printStackTrace();
      }
   }
}
