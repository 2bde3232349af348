/*
 * Builds the checkout screen for a cart from a ShopCartModel whose item list mixes shop header
 * rows (name null) with the goods rows that follow each header. setData must run once after
 * construction. It creates each shop's state (info lines, coupons, a seller note and a coupon
 * choice), binds the adapter and listeners, works out the totals and then registers the
 * activity-result callback. The listener classes and the adapter reach this view's state through
 * its static accessors. updateTotals rebuilds every shop's figures and the bottom total from the
 * rows, the selected coupons and the freight field each time it is called.
 */
package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.AddressResultListener;
import unnamed.AddressSelectClickListener;
import unnamed.CancelDialogListener;
import unnamed.CartCheckoutClickListener;
import unnamed.CartItem;
import unnamed.CartItemNote;
import unnamed.CartNoteListener;
import unnamed.CartShopInfo;
import unnamed.CartSubmitClickListener;
import unnamed.CouponChoiceListener;
import unnamed.CouponItem;
import unnamed.CouponSelection;
import unnamed.LoadingDialog;
import unnamed.MessageHelper;
import unnamed.OrderCartAdapter;
import unnamed.ShopCartModel;
import unnamed.CouponLabelAdapter;

/**
 * The order cart: the cart's items by shop with each shop's count, subtotal, coupon, info lines and
 * note to the seller (a tap on the shop's row), the receiver (a tap chooses one) and the total of
 * goods less discounts plus the freight to the receiver; submitting makes the orders.
 */
public class WeShopOrderCartView extends LinearLayout implements AdapterView.OnItemClickListener {
	/** By shop id: the shop's info lines (CartShopInfo, the first one its freight) and its coupons. */
	public HashMap shopInfoMap = new HashMap();
	/**
	 * Holds the header row's own coupons list, so a coupon's selected flag changed through this
	 * map is the one updateTotals reads from the row.
	 */
	public HashMap couponMap = new HashMap();
	/** The shops' info lists, in the order of the shops. */
	public ArrayList shopGroups = new ArrayList();
	/** Each shop's note to the seller (CartItemNote, flag the shop id) and coupon choice. */
	public ArrayList sellerNotes = new ArrayList();
	public ArrayList couponSelections = new ArrayList();
	private BaseActivity activity;
	private ShopCartModel cartInfo;
	private OrderCartAdapter adapter;
	private LoadingDialog loadingDialog;
	/**
	 * Created on the thread that builds the view, so anything posted to it runs there.
	 */
	private Handler handler = new Handler();
	private ListView listView;
	private View receiverPanel;
	private TextView receiverNameView;
	private TextView receiverAddressView;
	private TextView emptyReceiverView;
	private TextView linkView;
	private TextView totalView;
	private View submitButton;
	private String totalLabel;
	private long receiverId;
	private int lastReceiverId;
	/**
	 * Stays -1 until a choice is stored with setSelectedCoupon.
	 */
	private int selectedCoupon = -1;
	/**
	 * goodsTotal and discount are rebuilt from zero by every updateTotals call; freight is not,
	 * and changes only through setFreight and addFreight.
	 */
	private double goodsTotal;
	private double discount;
	private double freight;
	/**
	 * Both parameter strings grow by appending and go back to empty only in clearSubmitParams.
	 */
	private String sellerComments = "";
	private String couponParams = "";

	public WeShopOrderCartView(Context context) {
		super(context);
		// Inflates into this view itself, so the lookups below find the layout's children.
		LayoutInflater.from(context).inflate(R.layout.order_cart, this);
		listView = (ListView) findViewById(R.id.order_cart_list);
		receiverPanel = findViewById(R.id.order_cart_receiver);
		receiverNameView = (TextView) findViewById(R.id.order_cart_receiver_name);
		receiverAddressView = (TextView) findViewById(R.id.order_cart_receiver_address);
		emptyReceiverView = (TextView) findViewById(R.id.order_cart_receiver_empty);
		linkView = (TextView) findViewById(R.id.order_cart_link);
		totalView = (TextView) findViewById(R.id.order_cart_total);
		submitButton = findViewById(R.id.order_cart_submit);
	}

	public void setData(BaseActivity activity, ShopCartModel model) {
		this.activity = activity;
		cartInfo = model;
		loadingDialog = LoadingDialog.create(activity);
		// The label text followed by the currency symbol; updateTotals appends the amount.
		totalLabel = activity.getString(R.string.bill_cost_sum) + model.symbol;
		for (int i = 0; i < model.items.size(); i++) {
			CartItem row = (CartItem) model.items.get(i);
			// A null name marks a shop header row; goods rows carry a name and are skipped here.
			if (row.name == null) {
				ArrayList infos = new ArrayList();
				for (int j = 0; j < row.infos.size(); j++) {
					CartShopInfo info = new CartShopInfo(this);
					info.shopId = row.shopId;
					// Each info entry is a String array whose first element becomes the code and
					// whose second becomes the name.
					info.code = ((String[]) row.infos.get(j))[0];
					info.name = ((String[]) row.infos.get(j))[1];
					infos.add(info);
				}
				// The same list object goes into both the map and shopGroups, so a change made
				// through one is seen through the other.
				shopInfoMap.put(row.shopId, infos);
				shopGroups.add(infos);
				couponMap.put(row.shopId, row.coupons);
				// Replaces whatever remark the header had; sellerNotes keeps the notes in shop
				// order, each flagged with its shop id.
				row.remark = new CartItemNote(this);
				row.remark.flag = row.shopId;
				sellerNotes.add(row.remark);
				couponSelections.add(new CouponSelection(row.shopId));
			}
		}
		adapter = new OrderCartAdapter(this, model.items, activity);
		listView.setAdapter(adapter);
		// Taps reach onItemClick, which acts only on shop rows.
		listView.setOnItemClickListener(this);
		receiverPanel.setOnClickListener(new AddressSelectClickListener(this));
		submitButton.setOnClickListener(new CartSubmitClickListener(this));
		// Without a link action the link view keeps its layout text and gets no listener.
		if (model.linkAction != null) {
			linkView.setText(model.linkAction.title);
			linkView.setOnClickListener(new CartCheckoutClickListener(this));
		}
		// Totals are worked out before any receiver is applied, so freight is whatever the field
		// holds at this point, zero on a new view.
		updateTotals(this);
		// Must be set before the next step, which calls the callback through this field.
		activity.activityResultCallback = new AddressResultListener(this);
		if (model.receiver != null) {
			// A receiver already in the model is handed to the new callback at once, inside an
			// Intent under "ReceiverInfo", so it takes the same handling as a result delivered to
			// the activity.
			activity.activityResultCallback.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", model.receiver));
		}
	}

	/** A tap on a shop's row asks for its note to the seller. */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Goods rows fall through with nothing done.
		CartItem row = (CartItem) adapter.getItem(position);
		if (row.name == null) {
			CartNoteListener.show(this, activity, row.remark);
		}
	}

	/** Writes the shop's info lines into the bar. */
	public void showShopInfos(List infos, LinearLayout bar) {
		// Cleared first so a bar that is filled again does not keep its earlier lines.
		bar.removeAllViews();
		for (int i = 0; i < infos.size(); i++) {
			TextView line = new TextView(getContext());
			// Each line reads the code, two spaces, then the name.
			line.setText(((CartShopInfo) infos.get(i)).code + "  " + ((CartShopInfo) infos.get(i)).name);
			bar.addView(line);
		}
	}

	/** Offers the shop's coupons; the one picked becomes its choice (CouponChoiceListener). */
	public static void showCouponDialog(WeShopOrderCartView view, int shopId, List shopInfos, ArrayList coupons) {
		// Picking a row hands the shop id and its coupon list to CouponChoiceListener; cancel goes
		// to CancelDialogListener.
		new AlertDialog.Builder(view.activity).setTitle(R.string.choose_coupon)
				.setAdapter(new CouponLabelAdapter(view, view.activity, coupons), new CouponChoiceListener(view, shopId, coupons))
				.setNegativeButton(R.string.cancel, new CancelDialogListener(view)).show();
	}

	/**
	 * Works out each shop's count, subtotal and coupon discount (type 1: the benefit once the
	 * shop's goods reach the condition; type 3: the benefit in tenths of the goods is paid) and the
	 * total: goods less discounts plus freight.
	 */
	public static void updateTotals(WeShopOrderCartView view) {
		// Only goods and discount start again at zero; freight carries over and is added in at the
		// end.
		view.goodsTotal = 0;
		view.discount = 0;
		CartItem shop = null;
		double goods = 0;
		// Runs one step past the last row, where row is null, so the last shop is closed out too.
		// Example: header A, goods 2 x 10.00 and 1 x 5.50, header B, goods 1 x 3.00. Reaching B
		// closes A with 25.50 and count 3, and the extra step closes B with 3.00. With no coupons
		// and freight 8.00, the total reads 36.50.
		for (int i = 0; i <= view.cartInfo.items.size(); i++) {
			CartItem row = i < view.cartInfo.items.size() ? (CartItem) view.cartInfo.items.get(i) : null;
			// A goods row adds its price times quantity to the current shop's goods and its
			// quantity to the shop's count.
			if (row != null && row.name != null) {
				goods += row.price * row.quantity;
				shop.quantity += row.quantity;
				continue;
			}
			if (shop != null) {
				// A shop's discount is judged against that shop's own goods, not against the cart
				// as a whole.
				double off = discount(shop.coupons, goods);
				shop.subtotal = view.cartInfo.symbol + String.format("%.2f", goods);
				// 1 when the discount is above zero, else 0.
				shop.discountFlag = off > 0 ? 1 : 0;
				shop.discountText = view.activity.getString(R.string.checkout_discount, view.cartInfo.symbol + String.format("%.2f", off));
				view.goodsTotal += goods;
				view.discount += off;
			}
			// The next header, or null at the end, becomes the current shop, with its goods and
			// count set back to zero.
			shop = row;
			goods = 0;
			if (shop != null) {
				shop.quantity = 0;
			}
		}
		// Shows goods less discounts plus freight, to two decimals.
		view.totalView.setText(view.totalLabel + String.format("%.2f", view.goodsTotal - view.discount + view.freight));
	}

	/**
	 * Scans the coupons in list order and returns the first selected one that applies. A selected
	 * type 1 coupon whose condition is not met is passed over, and no match gives 0. Condition and
	 * benefit values are parsed as numbers, so text that is not a number throws
	 * NumberFormatException.
	 */
	private static double discount(ArrayList coupons, double goods) {
		for (int i = 0; i < coupons.size(); i++) {
			CouponItem coupon = (CouponItem) coupons.get(i);
			if (coupon.selected && coupon.type == 1 && goods >= Double.parseDouble(coupon.condition.value)) {
				return Double.parseDouble(coupon.benefit.value);
			} else if (coupon.selected && coupon.type == 3) {
				// Rounds to hundredths. Example: goods 12.34 with benefit 9 gives round(12.34 x 1
				// x 10) / 100 = 1.23 off, so 11.11 is paid.
				return Math.round(goods * (10 - Double.parseDouble(coupon.benefit.value)) * 10) / 100.0;
			}
		}
		return 0;
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		// The view argument is not used; the message goes to MessageHelper with null as its third
		// argument.
		MessageHelper.showMessage(activity, message, null);
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static ShopCartModel getCartInfo(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static String getCartId(WeShopOrderCartView view) {
		return view.cartInfo.cartId;
	}

	public static String getCurrencySymbol(WeShopOrderCartView view) {
		return view.cartInfo.symbol;
	}

	public static OrderCartAdapter getAdapter(WeShopOrderCartView view) {
		return view.adapter;
	}

	public static LoadingDialog getLoadingDialog(WeShopOrderCartView view) {
		return view.loadingDialog;
	}

	public static Handler getHandler(WeShopOrderCartView view) {
		return view.handler;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView view) {
		return view.receiverNameView;
	}

	public static TextView getReceiverAddressView(WeShopOrderCartView view) {
		return view.receiverAddressView;
	}

	public static TextView getEmptyReceiverView(WeShopOrderCartView view) {
		return view.emptyReceiverView;
	}

	public static TextView getTotalView(WeShopOrderCartView view) {
		return view.totalView;
	}

	public static String getTotalLabel(WeShopOrderCartView view) {
		return view.totalLabel;
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	/**
	 * Only stores the id; nothing here redraws the receiver views.
	 */
	public static void setReceiverId(WeShopOrderCartView view, long id) {
		view.receiverId = id;
	}

	public static int getLastReceiverId(WeShopOrderCartView view) {
		return view.lastReceiverId;
	}

	public static void setLastReceiverId(WeShopOrderCartView view, int id) {
		view.lastReceiverId = id;
	}

	public static void setSelectedCoupon(WeShopOrderCartView view, int couponId) {
		view.selectedCoupon = couponId;
	}

	public static double getGoodsTotal(WeShopOrderCartView view) {
		return view.goodsTotal;
	}

	public static double getDiscount(WeShopOrderCartView view) {
		return view.discount;
	}

	public static double getFreight(WeShopOrderCartView view) {
		return view.freight;
	}

	/**
	 * Neither freight setter redraws the total; the screen changes only at the next updateTotals.
	 */
	public static void setFreight(WeShopOrderCartView view, double freight) {
		view.freight = freight;
	}

	/**
	 * Adds to the current freight, which keeps growing across calls until setFreight replaces it.
	 */
	public static void addFreight(WeShopOrderCartView view, double freight) {
		view.freight += freight;
	}

	public static String getSellerComments(WeShopOrderCartView view) {
		return view.sellerComments;
	}

	/**
	 * Appended as given, with no separator added between parts.
	 */
	public static void appendSellerComment(WeShopOrderCartView view, String param) {
		view.sellerComments += param;
	}

	public static String getCouponParams(WeShopOrderCartView view) {
		return view.couponParams;
	}

	public static void appendCouponParam(WeShopOrderCartView view, String param) {
		view.couponParams += param;
	}

	/** Clears the note and coupon parameters before a submit gathers them. */
	public static void clearSubmitParams(WeShopOrderCartView view) {
		view.sellerComments = "";
		view.couponParams = "";
	}
}
