/*
 * Shows page JavaScript alerts as a native dialog with the alert text and a close button, on the
 * activity the application records as current.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3543567.MyApplication;
import cn.zhui.client3543567.MyWebChromeClient;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopAroundDetailView;

public final class JsAlertChromeClient extends MyWebChromeClient
{
  public JsAlertChromeClient(WeShopAroundDetailView view, WebChromeClient client)
  {
    super(client);
  }

  public final boolean onJsAlert(WebView webView, String url, String message, JsResult result){
	  AlertDialog.Builder builder=new AlertDialog.Builder(MyApplication.currentActivity)
	  .setTitle(R.string.dialog_title_tip)
	  .setMessage(message)
	  .setNegativeButton(R.string.btn_close, new JsAlertDismissListener(this));
	  builder.setCancelable(true);
      builder.create();
      builder.show();
      // The result is cancelled at once, not when the dialog closes, so the script does not wait;
      // returning true marks the alert as handled.
      result.cancel();
      return true;
  }
}
