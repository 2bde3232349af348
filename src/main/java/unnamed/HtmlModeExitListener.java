/*
 * Dialog button handler reached through HtmlModeMenuListener. It sets RESULT_OK on the HTML-mode
 * activity, calls MyApplication.instance.exit(), then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3543567.MyApplication;

final class HtmlModeExitListener implements DialogInterface.OnClickListener {
	private HtmlModeMenuListener parent;

	HtmlModeExitListener(HtmlModeMenuListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		parent.initTask.holder.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exit();
		System.exit(0);
	}
}
