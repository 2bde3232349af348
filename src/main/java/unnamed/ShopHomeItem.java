/*
 * Pairs the two menu items shown side by side in one shop home row; the constructor ignores its
 * argument.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopShopHomeView;

public final class ShopHomeItem {
    public PersonalCenterMenuItem left;

    public PersonalCenterMenuItem right;

    public ShopHomeItem(WeShopShopHomeView shopHomeView) {
    }
}
