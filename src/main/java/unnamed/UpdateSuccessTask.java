/*
 * Once the check reports a newer version, it closes the progress dialog and shows an alert with
 * the given info text. This object is also the Download button's listener: the button starts an
 * ACTION_VIEW intent on the stored url, so the system picks an app to open it. Cancel has no
 * listener and only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3543567.OptionListActivity;
import cn.zhui.client3543567.R;

/** A newer version: shows what the check found, and its download opens the address. */
final class UpdateSuccessTask implements Runnable, DialogInterface.OnClickListener {
    private UpdateCheckTask task;
    private String info;
    private String url;

    UpdateSuccessTask(UpdateCheckTask task, String info, String url) {
        this.task = task;
        this.info = info;
        this.url = url;
    }

    public void run() {
        OptionListActivity activity = task.uiHolder.parent.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        new AlertDialog.Builder(activity).setIcon(R.drawable.global_warning_icon)
                .setTitle(R.string.dialog_update_title).setMessage(info)
                .setPositiveButton(R.string.download, this)
                .setNegativeButton(R.string.cancel, null).show();
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog and which are ignored, because only the positive button is wired to this
        // listener.
        task.uiHolder.parent.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
