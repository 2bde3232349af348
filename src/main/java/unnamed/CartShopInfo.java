package unnamed;

import cn.zhui.client3543567.view.WeShopOrderCartView;

/**
 * Shop id, name and code of one shop entry.
 */
public final class CartShopInfo {
	public int shopId;
	public String name;
	public String code;

	public CartShopInfo(WeShopOrderCartView weShopOrderCartView) {
	}
}
