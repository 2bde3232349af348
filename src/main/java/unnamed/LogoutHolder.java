/*
 * Click listener for the log-out row. It opens a confirmation dialog in the options list's
 * activity, and only the OK button goes on to LogoutClickListener; cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3543567.R;

/** The options list's log-out row: asks to confirm (LogoutClickListener). */
final class LogoutHolder implements View.OnClickListener {
    final OptionListLayout parent;

    LogoutHolder(OptionListLayout parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        new AlertDialog.Builder(parent.activity).setIcon(R.drawable.global_warning_icon)
                .setTitle(R.string.alert_title).setMessage(R.string.logout_confirm)
                .setPositiveButton(R.string.ok, new LogoutClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
