/*
 * Saves the add-address form from a worker thread, either updating an existing receiver or adding
 * a new one, as the view's modify flag decides. An update goes through ApiClient.updateReceiver
 * and finishes the activity with result code 10001. An add builds a WsReceiverAdd request URL,
 * stores the returned id on the receiver info, and finishes with result code 10003. Both return
 * the receiver info in the ReceiverInfo extra. A failed status is posted to the view's handler as
 * a message task; an exception shows a network error.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveTask implements Runnable {
	final AddressSaveClickListener parent;

	AddressSaveTask(AddressSaveClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			if (WeShopReceiverAddressAddView.isModify(parent.view)) {
				StatusInfo page = ApiClient.updateReceiver(
						WeShopReceiverAddressAddView.getActivity(parent.view),
						WeShopReceiverAddressAddView.getReceiverInfo(parent.view));
				if (page.success) {
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo",
							WeShopReceiverAddressAddView.getReceiverInfo(parent.view));
					WeShopReceiverAddressAddView.getActivity(parent.view).setResult(
							10001, intent);
					WeShopReceiverAddressAddView.getActivity(parent.view).finish();
				} else {
					// The failure message is posted to the view's handler rather than shown from
					// this worker thread.
					WeShopReceiverAddressAddView.getHandler(parent.view).post(
							new AddressSaveErrorPoster(this, page));
				}
			} else {
				BaseActivity baseActivity = WeShopReceiverAddressAddView
						.getActivity(parent.view);
				ReceiverInfo receiverInfo = WeShopReceiverAddressAddView
						.getReceiverInfo(parent.view);
				// The request URL is made of the base URL, the WsReceiverAdd path with the
				// configured extension, the form fields and then the common parameters.
				String url = UrlConfig.getBaseUrl(baseActivity, "");
				url = url + "/weshop/user/WsReceiverAdd."
						+ UrlConfig.extension;
				// The texts the user entered are URL-encoded; the ids and the flag are added as they
				// are.
				url += "?Province=" + receiverInfo.provinceId + "&City="
						+ receiverInfo.cityId + "&District="
						+ receiverInfo.districtId + "&postCode="
						+ URLEncoder.encode(receiverInfo.postCode) + "&address="
						+ URLEncoder.encode(receiverInfo.address)
						+ "&receiverName="
						+ URLEncoder.encode(receiverInfo.receiverName)
						+ "&mobileNumber=" + URLEncoder.encode(receiverInfo.mobileNumber)
						+ "&areaCode=" + URLEncoder.encode(receiverInfo.areaCode)
						+ "&phoneNumber=" + URLEncoder.encode(receiverInfo.phoneNumber)
						+ "&phoneExt=" + URLEncoder.encode(receiverInfo.phoneExt)
						+ "&IsDefault=" + receiverInfo.isDefault;
				url += UrlConfig.getCommonParams(baseActivity);
				// AddressSaveResult parses the response into a status and the id of the new
				// receiver.
				AddressSaveResult addressSaveResult = new AddressSaveResult(
						HttpClientHelper.request(baseActivity, url, 0,
						true, false));

				if (addressSaveResult.status.success) {
					Intent intent = new Intent();
					// The returned id is copied onto the receiver info before it goes into the
					// result intent, so the caller gets the saved record together with its id.
					WeShopReceiverAddressAddView.getReceiverInfo(parent.view).id = addressSaveResult.id;
					intent.putExtra("ReceiverInfo",
						WeShopReceiverAddressAddView.getReceiverInfo(parent.view));
					WeShopReceiverAddressAddView.getActivity(parent.view).setResult(
							10003, intent);
					WeShopReceiverAddressAddView.getActivity(parent.view).finish();
				} else {
					WeShopReceiverAddressAddView.getHandler(parent.view).post(
						new AddressSaveFailurePoster(this, addressSaveResult));
				}
			}

			// The dialog is dismissed after success or failure, and also in the catch block, which
			// shows the network error.
			parent.view.progressDialog.dismiss();
		} catch (Exception e) {
			parent.view.progressDialog.dismiss();
			e.printStackTrace();
			MessageHelper.showMessage(WeShopReceiverAddressAddView.getActivity(parent.view), WeShopReceiverAddressAddView.getActivity(parent.view).getString(R.string.net_error), null);
		}
	}
}
