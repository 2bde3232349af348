/*
 * Serializable label and value text pair; the constructor argument is not kept.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopOrderSubmitView;

public final class PriceInfo implements java.io.Serializable {
	public String label;
	public String value;

	public PriceInfo(WeShopOrderSubmitView weShopOrderSubmitView) {
	}
}
