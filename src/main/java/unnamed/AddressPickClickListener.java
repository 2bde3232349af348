/*
 * Handles a tap on an address row's title by returning that row's ReceiverInfo to the calling
 * screen with result code 10002 and closing the current activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.view.WeShopReceiverAddressMgtView;

final class AddressPickClickListener implements View.OnClickListener {
    private int position;
    private AddressListAdapter adapter;

    AddressPickClickListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressMgtView.getLoadingDialog(adapter.receiverView).show();
        Intent intent = new Intent();
        intent.putExtra("ReceiverInfo",
                WeShopReceiverAddressMgtView.getAddressResult(adapter.receiverView).items.get(position));
        // setResult must come before finish so the result is delivered to the caller.
        adapter.activity.setResult(10002, intent);
        adapter.activity.finish();
        WeShopReceiverAddressMgtView.getLoadingDialog(adapter.receiverView).dismiss();
    }
}
