/*
 * Fetches the city list at level 1 from a worker thread and opens the city picker with it. A
 * failed status posts CityListUpdater to show the message. A successful list without cities posts
 * CityListEmptyPoster. Otherwise BaseActivity is started for a result with request code 60234,
 * which AddressCityPickResultListener checks.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;

final class CityListLoader implements Runnable {
	final AddressAddClickListener listener;

	CityListLoader(AddressAddClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			CityListInfo cityListInfo = ApiClient.getCityList(
					WeShopReceiverAddressAddView.getActivity(listener.view), 1);

			if (cityListInfo.status.success == false) {
				WeShopReceiverAddressAddView
						.getHandler(listener.view)
						.post(new CityListUpdater(this, cityListInfo));
			} else {
				if (cityListInfo.hasCities) {
					Intent intent = new Intent(
							WeShopReceiverAddressAddView
									.getActivity(listener.view),
							BaseActivity.class);
					Bundle bundle = new Bundle();
					// The whole list goes to the picker as one serializable extra, and the picker
					// starts at level 0.
					bundle.putSerializable("cityListInfo", cityListInfo);
					bundle.putInt("level", 0);
					intent.putExtras(bundle);
					ActionItem item = new ActionItem();
					item.actionType = 200005;
					intent.putExtra("ActionItem", item);
					WeShopReceiverAddressAddView
							.getActivity(listener.view).startActivityForResult(
							intent, 60234);
				} else {
					WeShopReceiverAddressAddView.getHandler(listener.view).post(
							new CityListEmptyPoster(this));
				}
			}

			listener.view.progressDialog.dismiss();
		} catch (Exception e) {
			// An exception only dismisses the dialog and logs the stack trace; no message is shown
			// to the user.
			listener.view.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
