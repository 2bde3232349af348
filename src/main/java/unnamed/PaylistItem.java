/*
 * Label and type code of one PaylistActivity payment option.
 */
package unnamed;

import cn.zhui.client3543567.PaylistActivity;

public final class PaylistItem {
	String label;
	int type;

	public PaylistItem(PaylistActivity activity, String label, int type) {
		this.label = label;
		this.type = type;
	}
}
