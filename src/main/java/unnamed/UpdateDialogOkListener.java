/*
 * OK button of the notice dialog: saves the notice id and check date in main's settings store,
 * then opens the URL in a viewer if it is non-empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3543567.main;

final class UpdateDialogOkListener implements DialogInterface.OnClickListener{
	private UpdateDialogRunnable owner;
	UpdateDialogOkListener(UpdateDialogRunnable runnable){
		owner=runnable;
	}
    public void onClick(DialogInterface dialog, int which) {
		// The id and date are saved before the URL check, so they are stored even for a notice
		// without a link.
		main.getSettingsStore(owner.activity).putString(
				"NotifyLastID", owner.notifyId);
		main.getSettingsStore(owner.activity).putString(
				"NotifyLastCheckDate", owner.checkDate);
		if (!owner.url.equals("")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.url));
			owner.activity.startActivity(intent);
		}
    }
}
