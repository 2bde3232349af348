package cn.zhui.client3543567.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.CartItem;
import unnamed.ShopCartAdapter;
import unnamed.ShopCartModel;

/**
 * The shopping cart (action 250): its items by shop with their price and quantity, the amount of
 * them all, and the button that takes the cart to its order cart.
 */
public class WeShopCartView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private ShopCartModel cartInfo;
	private ListView listView;
	private TextView totalView;
	private View checkoutButton;

	public WeShopCartView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.shop_cart, this);
		listView = (ListView) findViewById(R.id.cart_list);
		totalView = (TextView) findViewById(R.id.cart_total);
		checkoutButton = findViewById(R.id.cart_checkout);
		listView.setEmptyView(findViewById(R.id.cart_empty));
	}

	public void setData(BaseActivity activity, ShopCartModel model) {
		this.activity = activity;
		cartInfo = model;
		listView.setAdapter(new ShopCartAdapter(this, activity, model));
		double total = 0;
		for (int i = 0; i < model.items.size(); i++) {
			CartItem item = (CartItem) model.items.get(i);
			// An item with no name adds nothing to the total. Otherwise it adds price times
			// quantity, so two items at 3.5 add 7.0.
			total += item.name == null ? 0 : item.price * item.quantity;
		}
		// The total always has two decimals after the currency symbol, so 12.5 shows as "12.50".
		totalView.setText(activity.getString(R.string.bill_cost_sum) + model.symbol + String.format("%.2f", total));
		// An empty cart has no checkout button, and the list shows its empty view instead.
		checkoutButton.setVisibility(model.items.size() > 0 ? VISIBLE : GONE);
		checkoutButton.setOnClickListener(this);
	}

	/** Opens the order cart of the cart. */
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, BaseActivity.class).putExtra("OrderCartInfo", cartInfo));
	}
}
