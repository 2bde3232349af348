/*
 * Dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeShopOrderSubmitView;

public final class SubmitDialogDismissListener implements DialogInterface.OnClickListener {
	public SubmitDialogDismissListener(WeShopOrderSubmitView weShopOrderSubmitView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
