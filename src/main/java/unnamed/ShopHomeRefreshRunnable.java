/*
 * When run, reloads the shop home data by handing the view to WeShopShopHomeView.loadData on
 * whatever thread runs it.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopShopHomeView;

public final class ShopHomeRefreshRunnable implements Runnable {
    private WeShopShopHomeView shopHomeView;

    public ShopHomeRefreshRunnable(WeShopShopHomeView shopHomeView) {
        this.shopHomeView = shopHomeView;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.loadData(this.shopHomeView);
    }
}
