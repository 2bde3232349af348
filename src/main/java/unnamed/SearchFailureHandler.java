/*
 * Handles a search whose response reports failure: it closes the progress dialog and shows the
 * status message.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopShopHomeView;

final class SearchFailureHandler implements Runnable {
    private ShopItemSearchTask task;
    private ItemListResponse result;

    SearchFailureHandler(ShopItemSearchTask task, ItemListResponse result) {
      this.task = task;
      this.result = result;
   }

   public final void run() {
      WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
      WeShopShopHomeView.showMessage(this.task.view, WeShopShopHomeView.getActivity(this.task.view), this.result.status.message);
      // When there is no adapter yet, the list gets a null adapter and stays empty; an existing
      // adapter keeps showing earlier results.
      if(WeShopShopHomeView.getItemAdapter(this.task.view) == null) 
         WeShopShopHomeView.getListView(this.task.view).setAdapter(null);
      
   }
}
