/*
 * Dialog button listener for the cart view that only dismisses the dialog; the cart view argument
 * is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeShopOrderCartView;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

	public CancelDialogListener(WeShopOrderCartView cartView){

	}
	@Override
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
