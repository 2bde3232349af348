package unnamed;

import android.content.DialogInterface;
import android.webkit.WebChromeClient;

/**
 * Closes the dialog that shows a page's JavaScript alert.
 */
public final class JsAlertDismissListener implements DialogInterface.OnClickListener {
	public JsAlertDismissListener(WebChromeClient client) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Every button closes the dialog the same way; which is not read.
		dialog.dismiss();
	}
}
