/*
 * Handles the OK button of the exit confirmation that HtmlDragTouchListener builds. It marks the
 * HTML activity's result as OK, clears the application session and then ends the whole process
 * with status 0.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3543567.MyApplication;

final class ExitDialogOkListener implements DialogInterface.OnClickListener {
	 private HtmlDragTouchListener listener;
	 
	 ExitDialogOkListener(HtmlDragTouchListener listener) {
		 this.listener = listener;
	 }
	 
	 @Override
	 public final void onClick(DialogInterface dialog, int whichButton) {
		 listener.task.holder.activity.setResult(Activity.RESULT_OK);
		 MyApplication.instance.clearSession();
		 System.exit(0);
	 }
}
