/*
 * Shows the load error dialog when a page load throws. It is posted to the page's handler by
 * HtmlLoadTask and shows the exception's message, with Retry handled by
 * CommodityErrorRetryListener and Close by CommodityErrorCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CommodityDetailPageView;

final class ErrorDialogTask implements Runnable {
	private Exception error;
	final HtmlLoadTask owner;

	ErrorDialogTask(HtmlLoadTask owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the dialog is printed and swallowed, so the
		// posted task never throws on the handler's thread.
		try {
			new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.owner.view))
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.dialog_title_tip).setMessage(error.getMessage())
					.setPositiveButton(R.string.Retry,
							new CommodityErrorRetryListener(this))
					.setNegativeButton(R.string.btn_close,
							new CommodityErrorCancelListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
