/*
 * Renders the flat CartItem list of a ShopCartModel as two kinds of row: a CartItem with a null
 * name is a shop header, and any other is a product. getItemViewType uses the same null test as
 * getView. The list therefore hands back only recycled views of the matching kind, which lets
 * getView cast convertView without checking. Every price uses the model's single currency symbol.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopCartView;

/**
 * The shopping cart's rows: a shop's name, then each of its items with picture, name, spec, price,
 * quantity and amount.
 */
public final class ShopCartAdapter extends BaseAdapter {
	private WeShopCartView view;
	private BaseActivity activity;
	private ShopCartModel cart;

	public ShopCartAdapter(WeShopCartView view, BaseActivity activity, ShopCartModel cart) {
		this.view = view;
		this.activity = activity;
		this.cart = cart;
	}

	@Override
	public int getCount() {
		return cart.items.size();
	}

	@Override
	public Object getItem(int position) {
		return cart.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is a shop header and type 1 is a product row. This count must stay in step with
		// getItemViewType.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return ((CartItem) cart.items.get(position)).name == null ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartItem item = (CartItem) cart.items.get(position);
		if (item.name == null) {
			// The cast assumes the root of the header layout is a TextView.
			TextView shop = convertView != null ? (TextView) convertView
					: (TextView) LayoutInflater.from(activity).inflate(R.layout.cart_shop_row, parent, false);
			shop.setText(item.shopName);
			return shop;
		}
		WeShopCartItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.cart_item, parent, false);
			holder = new WeShopCartItemHolder(view);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.cart_item_thumb);
			holder.nameText = (TextView) convertView.findViewById(R.id.cart_item_name);
			holder.specText = (TextView) convertView.findViewById(R.id.cart_item_spec);
			holder.priceText = (TextView) convertView.findViewById(R.id.cart_item_price);
			holder.countText = (TextView) convertView.findViewById(R.id.cart_item_count);
			holder.totalText = (TextView) convertView.findViewById(R.id.cart_item_total);
			convertView.setTag(holder);
		} else {
			holder = (WeShopCartItemHolder) convertView.getTag();
		}
		activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, 0, 0), holder.thumbnail, activity.defaultImage, 0, 0, null, 0);
		holder.nameText.setText(item.name);
		holder.specText.setText(item.spec);
		// Prices are formatted with two decimals. For example, with the default symbol, a price of
		// 8.5 and a quantity of 3 show ¥8.50 each and ¥25.50 in total.
		holder.priceText.setText(cart.symbol + String.format("%.2f", item.price));
		holder.countText.setText("×" + item.quantity);
		holder.totalText.setText(cart.symbol + String.format("%.2f", item.price * item.quantity));
		return convertView;
	}
}
