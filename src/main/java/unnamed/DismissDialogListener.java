package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeShopMyOrderView;

/**
 * Only closes the dialog; the view argument is not used.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

	public DismissDialogListener(WeShopMyOrderView myOrderView){
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
