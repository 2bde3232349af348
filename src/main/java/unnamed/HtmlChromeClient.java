/*
 * Extends MyWebChromeClient, wrapping the given client, for the HTML-mode page. Each of the three
 * openFileChooser overloads stores the page's ValueCallback on the activity and opens a system
 * chooser with request code 1. The two overloads that receive an accept type always ask for images
 * and ignore that type. The one-argument overload asks for any file, and does so only when no
 * callback is stored. JavaScript alerts are shown as a native dialog instead of the WebView's own.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3543567.HtmlModeActivity;
import cn.zhui.client3543567.MyWebChromeClient;
import cn.zhui.client3543567.R;

final class HtmlChromeClient extends MyWebChromeClient {
	private HtmlModeInitTask task;
	
	HtmlChromeClient(HtmlModeInitTask task, WebChromeClient client) {
		super(client);
		this.task = task;
	}

	@Override
	public final void openFileChooser(ValueCallback vc,
			String acceptType, String capture) {
		// Request code 1 is how the activity tells this pick apart when its result comes back.
		HtmlModeActivity.setFileCallback(task.holder.activity, vc);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		task.holder.activity
				.startActivityForResult(
						Intent.createChooser(i,
								task.holder.activity.getString(R.string.choose_image)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback vc,
			String acceptType) {
		HtmlModeActivity.setFileCallback(task.holder.activity, vc);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		task.holder.activity
				.startActivityForResult(
						Intent.createChooser(i,
								task.holder.activity.getString(R.string.choose_image)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback vc) {
		// A second request is ignored while a callback is still stored. The two overloads above
		// replace the stored callback unconditionally.
		if (HtmlModeActivity.getFileCallback(task.holder.activity) == null) {
			HtmlModeActivity.setFileCallback(task.holder.activity, vc);
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			task.holder.activity.startActivityForResult(Intent.createChooser(i,
					task.holder.activity.getString(R.string.choose_file)), 1);
		}
	}
	
	@Override
	public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(
				task.holder.activity).setTitle(
						R.string.dialog_title_tip).setMessage(message).setNegativeButton(R.string.btn_close,
								new JsAlertDismissListener(this));
		// Not cancelable, so only the close button, handled by JsAlertDismissListener, dismisses
		// the dialog.
		b.setCancelable(false);
		b.create();
		b.show();
		// Cancelling the JsResult at once lets the script go on without waiting for the dialog.
		// Returning true stops the WebView from showing its own alert.
		result.cancel();
		return true;
	}
}
