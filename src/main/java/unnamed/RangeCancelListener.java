/*
 * Click listener that dismisses the dialog passed to it at construction.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3543567.view.WeShopOrderSubmitView;

public final class RangeCancelListener implements View.OnClickListener {
	private Dialog dialog;
	public RangeCancelListener(WeShopOrderSubmitView weShopOrderSubmitView, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
