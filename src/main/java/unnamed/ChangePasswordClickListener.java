/*
 * Keeps the layout and its two password fields. Each click starts a ChangePasswordTask on a new
 * thread, which keeps the network request off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3543567.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordLayout layout;
    final EditText oldPassword;
    final EditText newPassword;

    ChangePasswordClickListener(ChangePasswordLayout l, ChangePasswordActivity activity,
            EditText old, EditText newWorld) {
        layout = l;
        oldPassword = old;
        newPassword = newWorld;
    }

    public final void onClick(View v) {
        new Thread(new ChangePasswordTask(this)).start();
    }
}
