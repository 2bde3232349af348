/*
 * After closing the progress dialog, shows the rows that ShopItemSearchTask stored on the view
 * after a successful search.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopShopHomeView;

final class SearchSuccessHandler implements Runnable {
    private ShopItemSearchTask task;

    SearchSuccessHandler(ShopItemSearchTask task) {
      this.task = task;
   }

   public final void run() {
      WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
      // The first success creates the adapter from the rows and attaches it. Later successes
      // replace the adapter's items with the new rows and notify the list.
      if(WeShopShopHomeView.getItemAdapter(this.task.view) == null) {
         WeShopShopHomeView.setItemAdapter(this.task.view, new ShopHomeAdapter(this.task.view, WeShopShopHomeView.getActivity(this.task.view), WeShopShopHomeView.getRows(this.task.view)));
         WeShopShopHomeView.getListView(this.task.view).setAdapter(WeShopShopHomeView.getItemAdapter(this.task.view));
      } else {
         WeShopShopHomeView.getItemAdapter(this.task.view).setItems(WeShopShopHomeView.getRows(this.task.view));
         WeShopShopHomeView.getItemAdapter(this.task.view).notifyDataSetChanged();
         // The search-started flag is cleared only on this path, not when the adapter is first
         // created.
         if(WeShopShopHomeView.isSearchStarted(this.task.view)) 
            WeShopShopHomeView.setSearchStarted(this.task.view, false);
         
      }

   }
}
