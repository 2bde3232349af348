/*
 * Shows the message of a failed receiver update on the add-address view. AddressSaveTask posts it
 * to the view's handler when updateReceiver returns an unsuccessful status.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;

final class AddressSaveErrorPoster implements Runnable {
    private StatusInfo result;
    private AddressSaveTask parent;

    AddressSaveErrorPoster(AddressSaveTask parent, StatusInfo result) {
        this.parent = parent;
        this.result = result;
    }

    public final void run() {
        WeShopReceiverAddressAddView.showMessage(parent.parent.view, WeShopReceiverAddressAddView.getActivity(parent.parent.view), this.result.message);
    }
}
