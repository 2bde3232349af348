/*
 * List adapter that shows one text label per coupon in the list it is given. Rows use one layout,
 * and the holder is kept in the view's tag. The label text depends on the coupon's type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CouponLabelAdapter extends BaseAdapter {
	private ArrayList items;
	private LayoutInflater inflater;

	private WeShopOrderCartView view;

	private Context context;

	/**
	 * The list is kept by reference, so later changes by the caller show on the next redraw.
	 */
	public CouponLabelAdapter(WeShopOrderCartView weShopOrderCartView, Context context, ArrayList couponItems) {
		this.view = weShopOrderCartView;
		this.items = couponItems;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CouponLabelHolder viewHolder;

		CouponItem couponItem = (CouponItem) items.get(position);
		if (convertView == null) {
			viewHolder = new CouponLabelHolder(this.view);
			convertView = inflater.inflate(R.layout.shop_wsosubitemlabel, null);
			viewHolder.label = (TextView) convertView.findViewById(R.id.wsoscartitem_label);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponLabelHolder) convertView.getTag();
		}
		viewHolder.label = (TextView) convertView.findViewById(R.id.wsoscartitem_label);

		// Type 1 formats both condition and benefit values, type 3 formats only the benefit, and
		// type 0 shows a fixed string. Any other type leaves whatever text a recycled row last
		// had.
		if (couponItem.type == 1) {
			viewHolder.label.setText(String.format(view.getResources().getString(R.string.order_fmt_full_subtract), new Object[] { couponItem.condition.value, couponItem.benefit.value }));
		} else if (couponItem.type == 3) {
			viewHolder.label.setText(String.format(view.getResources().getString(R.string.order_fmt_off), new Object[] { couponItem.benefit.value }));
		} else if (couponItem.type == 0) {
			viewHolder.label.setText(context.getResources().getString(R.string.order_mj_no));
		}

		return convertView;
	}
}
