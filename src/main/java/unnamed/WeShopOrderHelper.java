/*
 * Forwards order data to the wrapped WeShopMyOrderView by passing it to showOrders.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopMyOrderView;

public class WeShopOrderHelper {
    
    public final WeShopMyOrderView view;
    
    public WeShopOrderHelper(WeShopMyOrderView view) {
        this.view = view;
    }
    
    public void updateOrders(OrderData result) {
        view.showOrders(result);
    }
}
