/*
 * Posts the order confirm's action parameters to the order submit page in the background and turns
 * the reply into a CartSubmitResult, then reports a failure or opens the next screen on the UI
 * thread. The loading dialog appears as soon as the task is built, before execute, and
 * onPostExecute dismisses it on every outcome. The context must be an Activity, because messages
 * and the next screen are started through it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.WeShopPayActivity;

/**
 * Submits the order of an order confirm (action 252, its parameters naming the item, count, coupon
 * and promotion); the pay screen opens for the order made, or the order-done page when nothing is
 * to be paid.
 */
public final class OrderPlaceTask extends AsyncTask<Object, Object, CartSubmitResult> {
	private Context context;
	private ActionItem actionItem;
	private LoadingDialog progressDialog;

	public OrderPlaceTask(Context context, ActionItem actionItem) {
		this.context = context;
		this.actionItem = actionItem;
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	@Override
	protected CartSubmitResult doInBackground(Object... args) {
		try {
			// The URL joins the base address, the submit path with its configured extension, the
			// action's parameters right after "?" and then the common parameters.
			return new CartSubmitResult(HttpClientHelper.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderSubmit."
					+ UrlConfig.extension + "?" + actionItem.actionParam + UrlConfig.getCommonParams(context), 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether network or parsing, becomes null, which onPostExecute shows as
			// the network error message.
			return null;
		}
	}

	@Override
	protected void onPostExecute(CartSubmitResult result) {
		progressDialog.dismiss();
		if (result == null) {
			MessageHelper.showMessage((Activity) context, context.getString(R.string.net_error), null);
		} else if (!result.status.success) {
			MessageHelper.showMessage((Activity) context, result.status.message, result.status);
		} else if (result.needPay) {
			Intent intent = new Intent(context, WeShopPayActivity.class);
			intent.putExtra("TIDs", result.tradeIds);
			intent.putExtra("PayTypeList", result.payTypes);
			((Activity) context).startActivityForResult(intent, 60234);
		} else {
			ActionItem done = new ActionItem();
			done.actionType = 200003;
			((Activity) context).startActivityForResult(new Intent(context, BaseActivity.class).putExtra("buyok", true).putExtra("ActionItem", done), 60234);
		}
	}
}
