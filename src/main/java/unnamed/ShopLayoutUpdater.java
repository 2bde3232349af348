/*
 * Runnable that holds RelativeLayout params and sets them on the home view's search box when run,
 * the same work LayoutParamsUpdater does.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3543567.view.WeShopShopHomeView;

public final class ShopLayoutUpdater implements Runnable {

    private WeShopShopHomeView view;
    private RelativeLayout.LayoutParams params;

    public ShopLayoutUpdater(WeShopShopHomeView view, RelativeLayout.LayoutParams params) {
      this.view = view;
      this.params = params;
   }

   public final void run() {
      WeShopShopHomeView.getSearchEdit(view).setLayoutParams(this.params);
   }
}
