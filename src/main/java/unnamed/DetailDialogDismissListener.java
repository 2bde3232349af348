/*
 * Dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeShopOrderDetailPage;

public final class DetailDialogDismissListener implements DialogInterface.OnClickListener {
	public DetailDialogDismissListener(WeShopOrderDetailPage appHomePage) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
