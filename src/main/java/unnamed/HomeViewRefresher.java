/*
 * Runnable that calls WeShopShopHomeView.refreshView on the stored view each time it is run.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopShopHomeView;

public final class HomeViewRefresher implements Runnable {
    private WeShopShopHomeView view;

    public HomeViewRefresher(WeShopShopHomeView view) {
      this.view = view;
   }

   public final void run() {
      WeShopShopHomeView.refreshView(this.view);
   }
}
