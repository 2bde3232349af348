/*
 * Adapter for the order list. Each row shows one OrderGroup: its title, the first item's image and
 * title, the group name, the price, the item count and up to two action buttons. Row views are
 * inflated once and reused through an OrderViewHolder stored as the row's tag. Click listeners are
 * rebuilt on every bind and carry the adapter and the group.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends ArrayAdapterBase {
	BaseActivity activity;
	private LayoutInflater inflater;
	final WeShopMyOrderView myOrderView;
	/**
	 * The constructor replaces this with the list it is given, and MyOrderListUpdater reassigns it
	 * for later pages. getCount and getItem read it directly.
	 */
	ArrayList orders = new ArrayList();
	
	public OrderListAdapter(final WeShopMyOrderView myOrderView,final BaseActivity activity,ScrollStateListener scrollListener,ArrayList al){
		super(activity,scrollListener,al);
		this.myOrderView = myOrderView;
		this.activity = activity;
		this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.orders = al;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View createItemView(int position, View contentView, ViewGroup parent) {
		OrderGroup group = (OrderGroup)this.orders.get(position);
		// Rows without a positive id or without items are not bound, and the passed-in view is
		// returned unchanged.
		if (group != null && group.id > 0 && group.items != null && group.items.size() > 0) {
            OrderViewHolder viewHolder;
            // A recycled view that has no tag is inflated fresh, so every bound row carries a
            // holder.
            if (contentView == null || contentView.getTag() == null) {
                   viewHolder = new OrderViewHolder(myOrderView);
                   contentView = this.inflater.inflate(R.layout.orderlistitem, null);
                   viewHolder.titleView = (TextView) contentView.findViewById(R.id.title);
                   viewHolder.iconView = (ImageView) contentView.findViewById(R.id.icon);
                   viewHolder.nameView = (TextView) contentView.findViewById(R.id.name);
                   viewHolder.subtitleView = (TextView) contentView.findViewById(R.id.subtitle);
                   viewHolder.quantityView = (TextView) contentView.findViewById(R.id.subtext);
                   viewHolder.priceView = (TextView) contentView.findViewById(R.id.price);
                   viewHolder.action1View = (TextView) contentView.findViewById(R.id.action1);
                   viewHolder.action2View = (TextView) contentView.findViewById(R.id.action2);
                   contentView.setTag(viewHolder);
            } else {
                   viewHolder = (OrderViewHolder) contentView.getTag();
            }
            viewHolder.titleView.setText(group.title);
            this.activity.imageLoader.displayImage(this.activity, ApiClient.getImageUrl(this.activity, ((OrderItem) group.items.get(0)).imageUrl, 0, 0), viewHolder.iconView, 0, 0, null, 0);
            viewHolder.nameView.setText(group.name);
            viewHolder.subtitleView.setText(((OrderItem) group.items.get(0)).title);
            // The quantity view receives the formatted price, and the price view receives the item
            // count. The '#' in the itemCount string is replaced by the number of items, so three
            // items turn "#" into "3".
            viewHolder.quantityView.setText(group.price.format());
            viewHolder.priceView.setText(this.activity.getString(R.string.itemCount).replace("#", String.valueOf(group.items.size())));
            // One action shows only the first button; two or more show both, and actions beyond
            // the second get no button.
            if (group.actions != null && group.actions.size() > 0) {
                   viewHolder.action1View.setVisibility(View.VISIBLE);
                   viewHolder.action1View.setText(((ActionItem) group.actions.get(0)).title);
                   viewHolder.action1View.setOnClickListener(new OrderFirstActionListener(this, group));
            } else {
                   viewHolder.action1View.setVisibility(View.GONE);
            }
            if (group.actions != null && group.actions.size() >= 2) {
                   viewHolder.action2View.setVisibility(View.VISIBLE);
                   viewHolder.action2View.setText(((ActionItem) group.actions.get(1)).title);
                   viewHolder.action2View.setOnClickListener(new OrderSecondActionListener(this, group));
            } else {
                   viewHolder.action2View.setVisibility(View.GONE);
            }
            // The whole row also gets a listener bound to the same group.
            contentView.setOnClickListener(new OrderRowClickListener(this, group));
	   }
		return contentView;
	}
}
