package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3543567.view.WeShopOrderSubmitView;

/**
 * Click listener that closes the dialog it was given.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener {
	private Dialog dialog;
	public DialogDismissClickListener2(WeShopOrderSubmitView weShopOrderSubmitView, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
