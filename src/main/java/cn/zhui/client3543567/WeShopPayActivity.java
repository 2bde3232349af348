package cn.zhui.client3543567;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;

import unnamed.DismissClickListener;
import unnamed.DownloadClickListener;
import unnamed.MessageHelper;
import unnamed.PayItem;
import unnamed.PayItemAdapter;
import unnamed.PayOrderResultHandler;
import unnamed.PayProgressHandler;
import unnamed.PayResult;

/**
 * Pays the orders of the trade ids ("TIDs", or one "TID"): lists their pay methods ("PayTypeList"),
 * and a method picked gets its pay data from the server and goes to its pay service. When the
 * service answers, the screen says how it went; paid, it closes with the given result code.
 */
public class WeShopPayActivity extends Activity {
	public ArrayList payItems = new ArrayList();
	public String downloadDir;
	public int fileSize;
	public int downloadedSize;
	private String tids;
	private long tid;
	private int resultCode;
	private PayResult payResult;
	private ProgressDialog waitDialog;
	private ProgressDialog downloadDialog;
	private boolean payPluginReady;
	private boolean payStarted;
	private Handler payHandler = new PayOrderResultHandler(this);
	private Handler progressHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.pay_title);
		// Without "TIDs" the ids are the empty string. Without "TID" the id is 0.
		tids = getIntent().hasExtra("TIDs") ? getIntent().getStringExtra("TIDs") : "";
		tid = getIntent().getLongExtra("TID", 0);
		// The code the screen closes with when paid. It is RESULT_OK unless the caller gave one.
		resultCode = getIntent().getIntExtra("ResultCode", RESULT_OK);
		downloadDir = getCacheDir().getPath();
		// Bound to the main looper, so progress messages sent from any thread are handled on the
		// UI thread.
		progressHandler = new PayProgressHandler(this, getMainLooper());
		try {
			// Any parse error is caught below. The methods added so far stay and the rest are
			// dropped, so a missing or broken list leaves a shorter or empty list.
			JSONArray types = new JSONArray(getIntent().getStringExtra("PayTypeList"));
			for (int i = 0; i < types.length(); i++) {
				payItems.add(new PayItem(this, types.getJSONObject(i).optString("Title"), types.getJSONObject(i).optInt("Type")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ListView list = new ListView(this);
		list.setAdapter(new PayItemAdapter(this, this));
		setContentView(list);
	}

	/** The answer of UnionPay's or the UMS plug-in's screen. */
	@Override
	protected void onActivityResult(int requestCode, int result, Intent data) {
		super.onActivityResult(requestCode, result, data);
		// No result data counts as "cancel". The answer names the string resource "pay_result_" +
		// answer, e.g. "cancel" gives "pay_result_cancel", and an absent extra gives
		// "pay_result_null".
		String answer = data == null ? "cancel" : data.getStringExtra("pay_result");
		showPayResult("success".equals(answer), "pay_result_" + answer);
	}

	/** Paid, closes with the result code; else says that the order is unpaid, and why. */
	public void showPayResult(boolean paid, String reason) {
		if (paid) {
			Toast.makeText(this, R.string.pay_success, Toast.LENGTH_LONG).show();
			// Set before finish so the caller receives this code.
			setResult(resultCode);
			finish();
			return;
		}
		// getIdentifier returns 0 when no such string exists, and the raw reason is shown instead.
		int id = getResources().getIdentifier(reason, "string", getPackageName());
		MessageHelper.showMessage(this, getString(R.string.pay_unpaid) + (id != 0 ? getString(id) : reason), null);
	}

	/** Offers the UMS plug-in's download. */
	public void promptPayPluginDownload() {
		new AlertDialog.Builder(this).setIcon(R.drawable.dialog_alert_icon).setTitle(R.string.dialog_title_tip)
				.setMessage(R.string.pay_plugin_download).setPositiveButton(R.string.pay_plugin_install, new DownloadClickListener(this))
				.setNegativeButton(R.string.pay_plugin_cancel, new DismissClickListener(this)).show();
	}

	public void closeWaitDialog() {
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	/** Whether the app of the package is installed. */
	public static boolean checkPayPlugin(WeShopPayActivity activity, Context context, String packageName) {
		// getPackageInfo throws when the package is not installed. Any exception counts as not
		// installed.
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Hands the downloaded package to the system's installer. */
	public static void installApk(WeShopPayActivity activity, String path) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)),
				"application/vnd.android.package-archive"));
	}

	/** Tells the download's progress to the screen (PayProgressHandler). */
	public static void sendDownloadMessage(WeShopPayActivity activity, int what) {
		activity.progressHandler.sendEmptyMessage(what);
	}

	/** Tells the download's failure to the screen, which shows the error (PayProgressHandler). */
	public static void sendDownloadError(WeShopPayActivity activity, String error) {
		// What -1 marks a failure. The error text travels in the message's data under "error".
		Message msg = activity.progressHandler.obtainMessage(-1);
		msg.getData().putString("error", error);
		msg.sendToTarget();
	}

	public static String getTids(WeShopPayActivity activity) {
		return activity.tids;
	}

	public static long getTid(WeShopPayActivity activity) {
		return activity.tid;
	}

	public static Handler getHandler(WeShopPayActivity activity) {
		return activity.payHandler;
	}

	public static PayResult getPayResult(WeShopPayActivity activity) {
		return activity.payResult;
	}

	public static void setPayResult(WeShopPayActivity activity, PayResult result) {
		activity.payResult = result;
	}

	public static void setWaitDialog(WeShopPayActivity activity, ProgressDialog dialog) {
		activity.waitDialog = dialog;
	}

	public static ProgressDialog getDownloadDialog(WeShopPayActivity activity) {
		return activity.downloadDialog;
	}

	public static void setDownloadDialog(WeShopPayActivity activity, ProgressDialog dialog) {
		activity.downloadDialog = dialog;
	}

	public static boolean isPayPluginReady(WeShopPayActivity activity) {
		return activity.payPluginReady;
	}

	public static void setPayPluginReady(WeShopPayActivity activity, boolean ready) {
		activity.payPluginReady = ready;
	}

	public static void setPayStarted(WeShopPayActivity activity, boolean started) {
		activity.payStarted = started;
	}
}
