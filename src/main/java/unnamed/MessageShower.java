/*
 * Shows the city_list_empty string on the add-address view. CityListEmptyPoster posts it, and it
 * reaches the view through the poster's loader and that loader's listener.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;

final class MessageShower implements Runnable {
    private CityListEmptyPoster parent;

    MessageShower(CityListEmptyPoster poster) {
        parent = poster;
    }

    public final void run() {
        WeShopReceiverAddressAddView.showMessage(parent.parent.listener.view, WeShopReceiverAddressAddView.getActivity(parent.parent.listener.view), parent.parent.listener.view.getResources().getString(R.string.city_list_empty));
    }
}
