/*
 * Runnable that keeps a set of RelativeLayout params and sets them on the home view's search box
 * when run, so the width change happens on whichever thread executes it.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3543567.view.WeShopShopHomeView;

public final class LayoutParamsUpdater implements Runnable {
    private WeShopShopHomeView view;
    private RelativeLayout.LayoutParams params;

    public LayoutParamsUpdater(WeShopShopHomeView view, RelativeLayout.LayoutParams params) {
      this.view = view;
      this.params = params;
   }

   public final void run() {
      WeShopShopHomeView.getSearchEdit(view).setLayoutParams(this.params);
   }
}
