/*
 * Marks the shown receiver address as the default and sends the update from a worker thread. On
 * success the activity finishes with result code 10003. On a failed status, an error dialog task
 * is posted to the view's handler. On an exception, a network-error message is shown.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.view.WeShopReceiverAddressDetailView;

final class AddressDetailConfirmTask implements Runnable {
	final AddressDetailConfirmClickListener parent;

	AddressDetailConfirmTask(AddressDetailConfirmClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		// isDefault is set before the request is made and is put back if the request fails.
		boolean wasDefault = WeShopReceiverAddressDetailView.getReceiverInfo(parent.view).isDefault;
		WeShopReceiverAddressDetailView.getReceiverInfo(parent.view).isDefault = true;
		try {
			StatusInfo page = ApiClient.updateReceiver(WeShopReceiverAddressDetailView.getActivity(parent.view), WeShopReceiverAddressDetailView.getReceiverInfo(parent.view));
			if (!page.success) {
				WeShopReceiverAddressDetailView.getReceiverInfo(parent.view).isDefault = wasDefault;
				// The failed status is handed to ShowErrorDialogTask through the view's handler
				// rather than shown from this worker thread.
				WeShopReceiverAddressDetailView.getHandler(parent.view).post(new ShowErrorDialogTask(this, page));
			} else {
				Intent intent = new Intent();
				WeShopReceiverAddressDetailView.getActivity(parent.view).setResult(10003, intent);
				WeShopReceiverAddressDetailView.getActivity(parent.view).finish();
			}

			// This dismiss covers both the success and failure branches; the catch block repeats
			// it because an exception from updateReceiver skips this line.
			WeShopReceiverAddressDetailView.getProgressDialog(parent.view).dismiss();
		} catch (Exception e) {
			WeShopReceiverAddressDetailView.getReceiverInfo(parent.view).isDefault = wasDefault;
			WeShopReceiverAddressDetailView.getProgressDialog(parent.view).dismiss();
			e.printStackTrace();
			MessageHelper.showMessage(WeShopReceiverAddressDetailView.getActivity(parent.view), WeShopReceiverAddressDetailView.getActivity(parent.view).getString(R.string.net_error), null);
		}
	}
}
