/*
 * Shows the confirmation for one item's order from an OrderSubmitModel and lets the user change
 * its count, coupon and promotion. setData binds the model first and only then attaches the
 * count's text watcher and the click listeners. Each dialog's listener passes the choice on, and a
 * fresh model comes back through bindResult. bindResult resets the running total to the model's
 * amount and both adjustments to zero. After that, applyAdjustment and revertAdjustment move
 * totalAmount, while the coupon and promotion amounts are stored beside it through their setters.
 */
package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.MyRange;
import unnamed.RangeCancelListener;
import unnamed.DiscountInfo;
import unnamed.MessageHelper;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitModel;
import unnamed.RangeSelectListener;
import unnamed.SubmitChoiceListener;
import unnamed.OrderSubmitClickListener;
import unnamed.SubmitDialogDismissListener;

/**
 * The order confirm of one item (action 251): its count (picked in a range dialog), coupon and
 * promotion (picked from their lists), each change worked out again by the server, and the total;
 * the submit button runs the order's action.
 */
public class WeShopOrderSubmitView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private OrderSubmitModel orderInfo;
	private Handler handler = new Handler();
	private TextView titleView;
	private TextView priceView;
	private TextView countText;
	private TextView couponView;
	private TextView promotionView;
	private TextView totalView;
	/**
	 * Starts at the model's amount in bindResult and is moved only by applyAdjustment and
	 * revertAdjustment, neither of which changes the displayed total.
	 */
	private double totalAmount;
	/**
	 * Both are reset to zero on every bindResult.
	 */
	private double couponAmount;
	private double promotionAmount;

	public WeShopOrderSubmitView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.order_submit, this);
		titleView = (TextView) findViewById(R.id.order_submit_title);
		priceView = (TextView) findViewById(R.id.order_submit_price);
		countText = (TextView) findViewById(R.id.order_submit_count);
		couponView = (TextView) findViewById(R.id.order_submit_coupon);
		promotionView = (TextView) findViewById(R.id.order_submit_promotion);
		totalView = (TextView) findViewById(R.id.order_submit_total);
	}

	public void setData(BaseActivity activity, OrderSubmitModel model) {
		this.activity = activity;
		// Bound before the watcher below is attached, so setting the first count text does not
		// fire it.
		bindResult(this, model);
		countText.setOnClickListener(this);
		couponView.setOnClickListener(this);
		promotionView.setOnClickListener(this);
		// The same listener type serves as the count's text watcher, with null choices, and as the
		// list choice handler in onClick.
		countText.addTextChangedListener(new SubmitChoiceListener(this, null));
		findViewById(R.id.order_submit_button).setOnClickListener(new OrderSubmitClickListener(this));
	}

	/** The count opens the range dialog, the coupon and the promotion their lists. */
	@Override
	public void onClick(View v) {
		if (v == countText) {
			Dialog dialog = new Dialog(activity);
			dialog.setContentView(R.layout.range_dialog);
			MyRange range = (MyRange) dialog.findViewById(R.id.range_picker);
			range.setMinValue(1);
			// The upper bound is never below 1, so a maxCount of 0 still gives a 1 to 1 range.
			range.setMaxValue(Math.max(1, orderInfo.maxCount));
			range.setValue(orderInfo.count);
			dialog.findViewById(R.id.range_ok).setOnClickListener(new RangeSelectListener(this, dialog, range));
			dialog.findViewById(R.id.range_cancel).setOnClickListener(new RangeCancelListener(this, dialog));
			dialog.show();
		} else {
			// Any tapped view other than the count and the coupon opens the promotion list.
			DiscountInfo choices = v == couponView ? orderInfo.couponInfo : orderInfo.promotionInfo;
			// The title is the tapped view's current text: the selected label or the fallback.
			new AlertDialog.Builder(activity).setTitle(((TextView) v).getText())
					.setAdapter(new OrderSubmitAdapter(this, activity, choices.items), new SubmitChoiceListener(this, choices))
					.setNegativeButton(R.string.cancel, new SubmitDialogDismissListener(this)).show();
		}
	}

	/**
	 * Shows the order as the server worked it out, the total before discounts; SubmitResultUpdater
	 * then takes the chosen coupon and promotion off.
	 */
	public static void bindResult(WeShopOrderSubmitView view, OrderSubmitModel model) {
		view.orderInfo = model;
		// Each bind restarts the total from the server's amount and drops any local adjustments.
		view.totalAmount = model.amount;
		view.couponAmount = 0;
		view.promotionAmount = 0;
		view.titleView.setText(model.title);
		view.priceView.setText(model.symbol + String.format("%.2f", model.price));
		String count = String.format(view.getResources().getString(R.string.order_commit_order_num), model.count);
		// setText would notify the watcher even for equal text, so an unchanged count is left
		// alone and the watcher is not fired again.
		if (!view.countText.getText().toString().equals(count)) {
			view.countText.setText(count);
		}
		view.couponView.setText(label(view, model.couponInfo, R.string.choose_coupon));
		view.promotionView.setText(label(view, model.promotionInfo, R.string.order_mj_no));
		view.totalView.setText(model.symbol + String.format("%.2f", model.amount));
	}

	private static String label(WeShopOrderSubmitView view, DiscountInfo info, int none) {
		// A selection with an empty value shows the fallback text, just as a missing selection
		// does.
		return info.selected != null && !info.selected.value.equals("") ? info.selected.label : view.getResources().getString(none);
	}

	public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		MessageHelper.showMessage(activity, message, null);
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static OrderSubmitModel getOrderInfo(WeShopOrderSubmitView view) {
		return view.orderInfo;
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	public static TextView getCountText(WeShopOrderSubmitView view) {
		return view.countText;
	}

	public static TextView getTotalView(WeShopOrderSubmitView view) {
		return view.totalView;
	}

	public static String getCurrencySymbol(WeShopOrderSubmitView view) {
		return view.orderInfo.symbol;
	}

	public static double getTotalAmount(WeShopOrderSubmitView view) {
		return view.totalAmount;
	}

	public static double getCouponAmount(WeShopOrderSubmitView view) {
		return view.couponAmount;
	}

	/**
	 * The setters only store the amounts; the total moves through applyAdjustment and
	 * revertAdjustment.
	 */
	public static void setCouponAmount(WeShopOrderSubmitView view, double amount) {
		view.couponAmount = amount;
	}

	public static double getPromotionAmount(WeShopOrderSubmitView view) {
		return view.promotionAmount;
	}

	public static void setPromotionAmount(WeShopOrderSubmitView view, double amount) {
		view.promotionAmount = amount;
	}

	/** Takes the amount off the total. */
	public static void applyAdjustment(WeShopOrderSubmitView view, double amount) {
		view.totalAmount -= amount;
	}

	/** Puts the amount back into the total. */
	public static void revertAdjustment(WeShopOrderSubmitView view, double amount) {
		view.totalAmount += amount;
	}
}
