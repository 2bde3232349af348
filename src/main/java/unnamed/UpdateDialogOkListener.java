package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3543567.main;

final class UpdateDialogOkListener implements DialogInterface.OnClickListener{
	private UpdateDialogRunnable ownerClass;
	UpdateDialogOkListener(UpdateDialogRunnable runnable){
		ownerClass=runnable;
	}
    /**
     * Records the notice id and check date so the same notice is not shown again, then opens the
     * URL only when one exists.
     */
    public void onClick(DialogInterface dialog, int which) {
		main.getSettingsStore(ownerClass.activity).putString(
				"NotifyLastID", ownerClass.notifyId);
		main.getSettingsStore(ownerClass.activity).putString(
				"NotifyLastCheckDate", ownerClass.checkDate);
		if (!ownerClass.url.equals("")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ownerClass.url));
			ownerClass.activity.startActivity(intent);
		}
    }
}
