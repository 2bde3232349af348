/*
 * CityListLoader posts this when the city list has no cities. When it runs, it posts a
 * MessageShower to the same handler to show the empty-list message.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;

final class CityListEmptyPoster implements Runnable {
	final CityListLoader parent;

	CityListEmptyPoster(CityListLoader parent) {
		this.parent = parent;
	}

	public final void run() {
		WeShopReceiverAddressAddView.getHandler(parent.listener.view)
				.post(new MessageShower(this));
	}
}
