/*
 * Handles the Retry button of the load error dialog. It shows the progress dialog again and reruns
 * the page's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.CommodityDetailPageView;

final class CommodityErrorRetryListener implements
		DialogInterface.OnClickListener {
	
	private ErrorDialogTask owner;

	CommodityErrorRetryListener(ErrorDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CommodityDetailPageView.getProgressDialog(this.owner.owner.view).show();
		new Thread(CommodityDetailPageView.getLoadTask(this.owner.owner.view)).start();
	}
}
