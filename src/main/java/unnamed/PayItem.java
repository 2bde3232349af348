/*
 * Label and type code of one payment option shown by PayItemAdapter.
 */
package unnamed;

import cn.zhui.client3543567.WeShopPayActivity;

//支付项
public final class PayItem {
	String label;
	int type;
	
	public PayItem(WeShopPayActivity activity, String label, int type){
		this.label = label;
		this.type = type;
	}
}
