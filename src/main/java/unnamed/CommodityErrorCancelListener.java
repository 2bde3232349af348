/*
 * Closes the activity hosting the commodity detail page when the close button of the load error
 * dialog is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.CommodityDetailPageView;

final class CommodityErrorCancelListener implements
		DialogInterface.OnClickListener {
	
	private ErrorDialogTask owner;


	CommodityErrorCancelListener(ErrorDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CommodityDetailPageView.getActivity(this.owner.owner.view).finish();
	}
}
