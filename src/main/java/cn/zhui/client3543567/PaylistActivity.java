/*
 * Lists two pay methods, each with its own type number: Alipay is 1 and UnionPay is 2.
 * PaylistAdapter shows these rows for payItems. The pay request's outcome comes back through
 * PayResultHandler and the PayResult accessors. The wait dialog is supplied from outside through
 * setWaitDialog and is closed whenever an answer comes back.
 */
package cn.zhui.client3543567;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.PayDismissListener;
import unnamed.PayResult;
import unnamed.PayResultHandler;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;

/**
 * Pays what an action asks for (action 10, the "ActionItem" extra): Alipay or UnionPay, each
 * getting its pay data from the server's pay request; paid, it closes with the action's result code
 * (UIControl), else it says why.
 */
public class PaylistActivity extends Activity {
	public ArrayList payItems = new ArrayList();
	public ActionItem payInfo;
	private PayResult payResult;
	/**
	 * Can be null until setWaitDialog is called, so every use checks for null first.
	 */
	private ProgressDialog waitDialog;
	private Handler handler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.pay_title);
		payInfo = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		payItems.add(new PaylistItem(this, getString(R.string.pay_alipay), 1));
		payItems.add(new PaylistItem(this, getString(R.string.pay_unionpay), 2));
		ListView list = new ListView(this);
		list.setAdapter(new PaylistAdapter(this, this));
		setContentView(list);
	}

	/** UnionPay's answer. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The wait dialog is closed first, whatever the answer turns out to be.
		dismissLoading();
		// A missing result intent, for example when the user backs out, counts as "cancel".
		String answer = data == null ? "cancel" : data.getStringExtra("pay_result");
		if ("success".equals(answer)) {
			new AlertDialog.Builder(this).setTitle(R.string.dialog_title_tip).setMessage(R.string.pay_success)
					.setPositiveButton(R.string.ok, new PayDismissListener(this)).setCancelable(false).show();
		} else {
			// getIdentifier returns 0 when no string named "pay_result_" plus the answer exists,
			// so an unknown answer is shown as its raw text; "cancel" looks up pay_result_cancel.
			int id = getResources().getIdentifier("pay_result_" + answer, "string", getPackageName());
			ApiClient.showAlert(this, getString(R.string.failure_alert), id != 0 ? getString(id) : answer, R.drawable.ic_dialog_fail);
		}
	}

	public void dismissLoading() {
		// onActivityResult can arrive when no wait dialog was ever set.
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	public static Handler getHandler(PaylistActivity activity) {
		return activity.handler;
	}

	public static PayResult getPayResult(PaylistActivity activity) {
		return activity.payResult;
	}

	public static void setPayResult(PaylistActivity activity, PayResult result) {
		activity.payResult = result;
	}

	public static void setWaitDialog(PaylistActivity activity, ProgressDialog dialog) {
		activity.waitDialog = dialog;
	}
}
