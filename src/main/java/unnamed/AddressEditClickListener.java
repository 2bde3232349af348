/*
 * Handles a tap on an address row's edit control by opening a BaseActivity screen for result,
 * passing the tapped ReceiverInfo and an ActionItem of type 200004.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopReceiverAddressMgtView;

final class AddressEditClickListener implements View.OnClickListener {
    private AddressListAdapter adapter;
    private int position;

    /**
     * position indexes the view's current address result items and is read only at click time, so
     * that list must still hold this index then.
     */
    AddressEditClickListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressMgtView.getLoadingDialog(adapter.receiverView).show();
        Intent intent = new Intent(adapter.activity, BaseActivity.class);
        intent.putExtra("ReceiverInfo",
                WeShopReceiverAddressMgtView.getAddressResult(adapter.receiverView).items.get(position));
        ActionItem action = new ActionItem();
        action.actionType = 200004;
        intent.putExtra("ActionItem", action);
        adapter.activity.startActivityForResult(intent, 60234);
        WeShopReceiverAddressMgtView.getLoadingDialog(adapter.receiverView).dismiss();
    }
}
