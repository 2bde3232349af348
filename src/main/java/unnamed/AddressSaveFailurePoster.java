/*
 * Shows the status message of a failed add-receiver request on the add-address view.
 * AddressSaveTask posts it to the view's handler when the add response reports failure.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopReceiverAddressAddView;

final class AddressSaveFailurePoster implements Runnable {
    private AddressSaveResult result;
    private AddressSaveTask parent;

    AddressSaveFailurePoster(AddressSaveTask parent, AddressSaveResult result) {
        this.parent = parent;
        this.result = result;
    }

    public final void run() {
        WeShopReceiverAddressAddView.showMessage(parent.parent.view, WeShopReceiverAddressAddView.getActivity(parent.parent.view), result.status.message);
    }
}
