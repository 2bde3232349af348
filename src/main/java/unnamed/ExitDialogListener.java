/*
 * Dialog button handler reached through HtmlModeHomeListener. It sets RESULT_OK on the HTML-mode
 * activity, calls MyApplication.instance.exit(), then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3543567.MyApplication;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	private HtmlModeHomeListener parent;

	ExitDialogListener(HtmlModeHomeListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		parent.initTask.holder.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exit();
		System.exit(0);
	}
}
