/*
 * Feeds a receiver-address list to an Android list view. Count and items are read from the owning
 * view's address result on every call, so the adapter keeps no copy and shows whatever that list
 * holds. Each row is inflated once and its child views are cached in an AddressViewHolder stored
 * as the view tag. Every bind then fills the name, the address and the default flag, and attaches
 * fresh pick and edit listeners bound to the row position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopReceiverAddressMgtView;

public final class AddressListAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners can start activities and set results on it.
     */
    BaseActivity activity;

    final WeShopReceiverAddressMgtView receiverView;

    private LayoutInflater inflater;

    public AddressListAdapter(WeShopReceiverAddressMgtView receiverAddressMgtView, BaseActivity activity) {
        receiverView = receiverAddressMgtView;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return WeShopReceiverAddressMgtView.getAddressResult(receiverView).items.size();
    }

    @Override
    public final Object getItem(int position) {
        return WeShopReceiverAddressMgtView.getAddressResult(receiverView).items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an address when the list
        // changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        AddressViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.address_mgt_address_list_item, null);
            viewHolder = new AddressViewHolder(receiverView);
            viewHolder.itemLayout = ((TextView) view.findViewById(R.id.item_title));
            viewHolder.editButton = ((TextView) view.findViewById(R.id.edit_btn));
            viewHolder.nameText = ((TextView) view.findViewById(R.id.receiver_name));
            viewHolder.addressText = ((TextView) view.findViewById(R.id.receiver_address));
            viewHolder.defaultTag = ((TextView) view.findViewById(R.id.default_flag));
            view.setTag(viewHolder);
        } else {
            viewHolder = (AddressViewHolder) view.getTag();
        }
        ReceiverInfo info = WeShopReceiverAddressMgtView.getAddressResult(receiverView).items.get(position);

        // Both branches are needed because a recycled row may still carry the previous row's flag
        // visibility.
        if (info.isDefault) {
            viewHolder.defaultTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.defaultTag.setVisibility(View.GONE);
        }

        viewHolder.nameText.setText(info.receiverName);
        viewHolder.addressText.setText(info.address);

        // New listeners are made on every bind so a recycled row never keeps the position of the
        // row it showed before.
        viewHolder.itemLayout.setOnClickListener(new AddressPickClickListener(this, position));
        viewHolder.editButton.setOnClickListener(new AddressEditClickListener(this, position));
        return view;
    }
}
