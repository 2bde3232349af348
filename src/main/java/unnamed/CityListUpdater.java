/*
 * Shows the status message of a failed city-list request on the add-address view. CityListLoader
 * posts it to the view's handler.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;

final class CityListUpdater implements Runnable {
	private CityListInfo cityList;
	private CityListLoader parent;

	CityListUpdater(CityListLoader parent, CityListInfo cityList) {
		this.parent = parent;
		this.cityList = cityList;
	}

	@Override
	public final void run() {
		// 更新UI
		WeShopReceiverAddressAddView.showMessage(
			parent.listener.view,
				WeShopReceiverAddressAddView.getActivity(parent.listener.view),
				cityList.status.message);
	}
}
