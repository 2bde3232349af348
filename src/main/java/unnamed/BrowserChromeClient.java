/*
 * Chrome client for the inner web view that turns page requests for file uploads, JavaScript
 * alerts and geolocation into Android choosers and dialogs. Each openFileChooser overload stores
 * the page's callback in the web view's mUploadMessage and starts a system chooser with request
 * code 1. The picked file therefore comes back through the activity's result under that code, not
 * through this class. Alerts and geolocation prompts are built on MyApplication.currentActivity,
 * which must be a live activity when the page triggers them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3543567.MyApplication;
import cn.zhui.client3543567.MyWebChromeClient;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.InnerWebView;

public final class BrowserChromeClient extends MyWebChromeClient {
	private InnerWebView webView;

	/**
	 * external goes to the parent class; the web view supplies the upload slot and the activity
	 * that launches choosers.
	 */
	public BrowserChromeClient(InnerWebView webView, WebChromeClient external) {
		super(external);
		this.webView = webView;
	}

	/**
	 * Variant with accept type and capture. Both arguments are ignored and only images are
	 * offered. Unlike the one-argument overload, it replaces any pending callback.
	 */
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg,
			String acceptType, String capture) {
		this.webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		this.webView.context.startActivityForResult(Intent.createChooser(i,
				this.webView.context.getString(R.string.validateCheck_header)), 1);
	}

	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg,
			String acceptType) {
		this.webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		this.webView.context.startActivityForResult(Intent.createChooser(i,
				this.webView.context.getString(R.string.validateCheck_header)), 1);
	}

	/**
	 * Single-argument variant. It returns early while an earlier callback is still pending, so a
	 * second request gets no chooser. It offers every MIME type.
	 */
	public final void openFileChooser(ValueCallback uploadMsg) {
		if (this.webView.mUploadMessage != null)
			return;
		this.webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		this.webView.context.startActivityForResult(Intent.createChooser(i,
				this.webView.context.getString(R.string.validateCheck_select)), 1);
	}

	/**
	 * Shows the message in a cancelable dialog and cancels the JsResult at once, so the script
	 * goes on without waiting for the user. Returning true tells the WebView that the alert was
	 * handled.
	 */
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				MyApplication.currentActivity).setTitle(R.string.app_name)
				.setMessage(message).setNegativeButton(R.string.btn_close, new JsAlertDismissListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		result.cancel();
		return true;
	}

	public final void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		// The dialog cannot be dismissed without a choice. Either button answers with retain set
		// to false, so the answer is not remembered for later requests.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.app_name)
				.setMessage(origin)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.setCancelable(false)
				.show();
		// The parent class also receives the prompt, after the dialog is shown.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
