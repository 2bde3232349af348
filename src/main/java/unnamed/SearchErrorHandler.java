/*
 * Runs when the item search throws; it only dismisses the progress dialog and leaves the list and
 * adapter untouched.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopShopHomeView;

final class SearchErrorHandler implements Runnable {
    private ShopItemSearchTask task;

    SearchErrorHandler(ShopItemSearchTask task) {
      this.task = task;
   }

   public final void run() {
      WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
   }
}
