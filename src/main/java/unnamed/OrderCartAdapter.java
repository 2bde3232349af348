/*
 * Feeds a cart list that mixes product rows and shop header rows, told apart by whether the item's
 * name is null. Each row kind has its own layout and holder. A recycled view is reused only when
 * its holder matches the row's kind. Product rows bind price and an editable quantity field with a
 * per-item text watcher. Header rows read the view's shopInfoMap and couponMap, keyed by shop id,
 * to choose coupon labels and panels, and tell the view which coupon is selected.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class OrderCartAdapter extends BaseAdapter {
	/**
	 * Replaced in the constructor by the caller's list, which is then shared rather than copied.
	 */
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	private BaseActivity activity;
	final WeShopOrderCartView view;
	/**
	 * -1 means no row; otherwise that row's quantity field gets focus again after each rebind.
	 */
	int selectedPosition = -1;

	public OrderCartAdapter(WeShopOrderCartView weShopOrderCartView, ArrayList list, BaseActivity context) {
		this.view = weShopOrderCartView;
		this.activity = context;
		this.items = list;

		inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder viewHolder;

		// product rows carry a name, shop header rows do not
		if (convertView == null) {
			// A new view is inflated for the row's kind: a product layout when a name is present,
			// else the shop header layout.
			if ((((CartItem) items.get(position)).name != null) && (!equals(((CartItem) items.get(position)).name))) {
				viewHolder = new CartViewHolder(this.view);
				convertView = inflater.inflate(R.layout.shop_wsocartitem, null);

				viewHolder.name = ((TextView) convertView.findViewById(R.id.wsoci_name));
				viewHolder.price = ((TextView) convertView.findViewById(R.id.wsoci_price));
				viewHolder.quantityInput = ((EditText) convertView.findViewById(R.id.wsoci_quantity));
			} else {
				viewHolder = new CartViewHolder(this.view);
				convertView = inflater.inflate(R.layout.shop_wsocartshop, null);

				viewHolder.storeName = ((TextView) convertView.findViewById(R.id.wsocs_name));
				viewHolder.count = ((TextView) convertView.findViewById(R.id.oimlistitem_detail));
				viewHolder.subtotal = ((TextView) convertView.findViewById(R.id.oimlistitem_price));
				viewHolder.remark = ((TextView) convertView.findViewById(R.id.wsoscs_remark));


				convertView.findViewById(R.id.wsoscs_clear_notes);
				convertView.findViewById(R.id.wsoccs_tagscontainer);

				viewHolder.discount = ((TextView) convertView.findViewById(R.id.wsocsc_discount));
				viewHolder.tag = ((TextView) convertView.findViewById(R.id.wsocsc_tag));
				viewHolder.expandBar = ((LinearLayout) convertView.findViewById(R.id.wsoscs_expandbar));
				viewHolder.expandPanel = ((RelativeLayout) convertView.findViewById(R.id.wsoscs_coupon_expand_panel));
				viewHolder.storePanel = ((RelativeLayout)convertView.findViewById(R.id.shop_shell));
				viewHolder.actionLabel = ((TextView) convertView.findViewById(R.id.wsoscs_coupon_label));
				viewHolder.shopTitle = ((TextView) convertView.findViewById(R.id.wsoscs_couponexpand));
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CartViewHolder) convertView.getTag();
			// A recycled view whose holder has no name views was built for a header row. It cannot
			// show a product, so a fresh product view and holder are made. The next branch does
			// the same the other way round.
			if ((((CartItem) this.items.get(position)).name != null) && (viewHolder.name == null)) {
				viewHolder = new CartViewHolder(this.view);
				convertView = inflater.inflate(R.layout.shop_wsocartitem, null);

				viewHolder.name = ((TextView) convertView.findViewById(R.id.wsoci_name));
				viewHolder.price = ((TextView) convertView.findViewById(R.id.wsoci_price));
				viewHolder.quantityInput = ((EditText) convertView.findViewById(R.id.wsoci_quantity));

				convertView.setTag(viewHolder);
			} else if ((((CartItem) this.items.get(position)).name == null) && (viewHolder.storeName == null)) {
				viewHolder = new CartViewHolder(this.view);

				convertView = inflater.inflate(R.layout.shop_wsocartshop, null);
				viewHolder.storeName = ((TextView) convertView.findViewById(R.id.wsocs_name));
				viewHolder.count = ((TextView) convertView.findViewById(R.id.oimlistitem_detail));
				viewHolder.subtotal = ((TextView) convertView.findViewById(R.id.oimlistitem_price));
				viewHolder.remark = ((TextView) convertView.findViewById(R.id.wsoscs_remark));

				convertView.findViewById(R.id.wsoscs_clear_notes);
				convertView.findViewById(R.id.wsoccs_tagscontainer);

				viewHolder.discount = ((TextView) convertView.findViewById(R.id.wsocsc_discount));
				viewHolder.tag = ((TextView) convertView.findViewById(R.id.wsocsc_tag));
				viewHolder.expandBar = ((LinearLayout) convertView.findViewById(R.id.wsoscs_expandbar));
				viewHolder.expandPanel = ((RelativeLayout) convertView.findViewById(R.id.wsoscs_coupon_expand_panel));
				viewHolder.storePanel = ((RelativeLayout) convertView.findViewById(R.id.shop_shell));
				viewHolder.actionLabel = ((TextView) convertView.findViewById(R.id.wsoscs_coupon_label));
				viewHolder.shopTitle = ((TextView) convertView.findViewById(R.id.wsoscs_couponexpand));
				
				convertView.setTag(viewHolder);
			}
		}

		CartItem cartItem = (CartItem) this.items.get(position);
		// Binding uses the same name test that picked the layout, so the product fields are set
		// here.
		if ((((CartItem) this.items.get(position)).name != null) && (!equals(((CartItem) this.items.get(position)).name))) {
			viewHolder.name.setText(cartItem.name);
			// The price is shown with two decimals after the currency symbol, for example 12.5
			// becomes the symbol plus "12.50".
			viewHolder.price.setText(WeShopOrderCartView.getCurrencySymbol(view) + String.format("%.2f", new Object[] { Double.valueOf(cartItem.price) }));
			viewHolder.quantityInput.removeTextChangedListener(viewHolder.quantityWatcher);
			// Text is set only when it differs, so a field already showing the right quantity
			// keeps its content and cursor.
			if (!viewHolder.quantityInput.getText().toString().equals(String.valueOf(cartItem.quantity))) {
				viewHolder.quantityInput.setText(String.valueOf(cartItem.quantity));
			}
			// The field keeps one text watcher, for the item it shows now (the old one was removed
			// before its text was set); a watcher acts only for the row being edited.
			viewHolder.quantityInput.setOnTouchListener(new CartEditTouchListener(this, position));
			viewHolder.quantityInput.addTextChangedListener(viewHolder.quantityWatcher = new CartQuantityWatcher(this, cartItem));
			// Focus is cleared on every bind and given back only to selectedPosition, so it stays
			// on the row being edited even when views are recycled.
			viewHolder.quantityInput.clearFocus();
			if ((this.selectedPosition != -1) && (this.selectedPosition == position)) {
				viewHolder.quantityInput.requestFocus();
			}
		} else {
			viewHolder.storeName.setText(cartItem.shopName);
			// For example, a quantity of 3 shows as "3", then the unit string, then two spaces.
			viewHolder.count.setText(cartItem.quantity + this.activity.getResources().getString(R.string.unit_items) +"  ");
			viewHolder.subtotal.setText(cartItem.subtotal);
			viewHolder.remark.setText(cartItem.remark.format());


			// Needs a non-empty shop info list for this shop id in shopInfoMap; the first entry's
			// code becomes the title.
			if (cartItem.hasCoupons) {
				viewHolder.storePanel.setVisibility(View.VISIBLE);
				List shopInfos = (List) view.shopInfoMap.get(Integer.valueOf(cartItem.shopId));
				CartShopInfo shopInfo = (CartShopInfo) shopInfos.get(0);
				viewHolder.shopTitle.setText(shopInfo.code);


				viewHolder.expandBar.setVisibility(View.VISIBLE);
				// The int key is autoboxed, the same as the Integer.valueOf lookups below. A list
				// must exist for this shop.
				ArrayList coupons = (ArrayList) view.couponMap.get(cartItem.shopId);
				boolean couponApplied = false;
				CouponItem coupon;
				if (coupons.size() > 0) {
					viewHolder.expandPanel.setVisibility(View.VISIBLE);

					// Every selected coupon sets the label and the view's selected coupon id, so
					// when several are selected the last one wins. Type 0 shows the choose prompt,
					// shows the shop infos and sets the id to -1. Types 1 and 3 hide the bar and
					// show the benefit value. A selected coupon of another type counts as applied
					// but changes no label.
					for (int j = 0; j < ((ArrayList) view.couponMap.get(Integer.valueOf(cartItem.shopId))).size(); j++) {
						coupon = (CouponItem) ((ArrayList) view.couponMap.get(Integer.valueOf(cartItem.shopId))).get(j);
						if (coupon.selected) {
							couponApplied = true;
							switch (coupon.type) {
							case 0:
								viewHolder.actionLabel.setText(this.activity.getResources().getString(R.string.choose_coupon));
								viewHolder.expandBar.setVisibility(View.VISIBLE);
								view.showShopInfos(shopInfos, viewHolder.expandBar);
								WeShopOrderCartView.setSelectedCoupon(this.view, -1);
								break;
							case 1:
								viewHolder.expandBar.setVisibility(View.GONE);
								viewHolder.actionLabel.setText(coupon.benefit.value + this.activity.getResources().getString(R.string.full_subtract_usecoupon));
								WeShopOrderCartView.setSelectedCoupon(this.view, coupon.id);
								break;
							case 3:
								viewHolder.expandBar.setVisibility(View.GONE);
								viewHolder.actionLabel.setText(coupon.benefit.value + this.activity.getResources().getString(R.string.off_usecoupon));
								WeShopOrderCartView.setSelectedCoupon(this.view, coupon.id);
							}
						}
					}
				} else {
					viewHolder.expandPanel.setVisibility(View.GONE);
				}
				// With no selected coupon, more than one shop info shows the choose prompt and
				// lists the infos. Exactly one, for example, shows the no-coupon text.
				if (!couponApplied) {
					if (((ArrayList) this.view.shopInfoMap.get(Integer.valueOf(cartItem.shopId))).size() > 1) {
						viewHolder.actionLabel.setText(this.activity.getResources().getString(R.string.choose_coupon));
						view.showShopInfos((List) view.shopInfoMap.get(Integer.valueOf(cartItem.shopId)), viewHolder.expandBar);
					} else {
						viewHolder.actionLabel.setText(this.activity.getResources().getString(R.string.no_coupon_usecoupon));
					}
				}
			} else {
				// Shops without coupons hide all three coupon areas.
				viewHolder.expandBar.setVisibility(View.GONE);
				viewHolder.storePanel.setVisibility(View.GONE);
				viewHolder.expandPanel.setVisibility(View.GONE);
			}


			// Set on each bind so the click always refers to the item this recycled row now shows.
			viewHolder.expandPanel.setOnClickListener(new CartItemClickListener(this, cartItem));
			// Any non-zero flag shows the tag text; the discount flag below works the same way.
			if (cartItem.tagFlag == 0) {
				viewHolder.tag.setVisibility(View.GONE);
			} else {
				viewHolder.tag.setVisibility(View.VISIBLE);
				viewHolder.tag.setText(cartItem.tagText);
			}
			if (cartItem.discountFlag == 0) {
				viewHolder.discount.setVisibility(View.GONE);
			} else {
				viewHolder.discount.setVisibility(View.VISIBLE);
				viewHolder.discount.setText(cartItem.discountText);
			}


		}

		return convertView;
	}
}
