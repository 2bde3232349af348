/*
 * On tap, starts a ChangeUsernameTask with the trimmed name and the password as typed.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3543567.ChangeUsernameActivity;

/** Sends the new user name with the password. */
final class ChangeUsernameClickListener implements View.OnClickListener {
    final ChangeUsernameLayout layout;
    final EditText email;
    final EditText password;

    /**
     * The activity argument is not kept, because the task reaches the activity through layout.
     */
    ChangeUsernameClickListener(ChangeUsernameLayout l, ChangeUsernameActivity activity, EditText email, EditText password) {
        layout = l;
        this.email = email;
        this.password = password;
    }

    public final void onClick(View v) {
        // The password is not trimmed, so any spaces in it are sent.
        new ChangeUsernameTask(this).execute(email.getText().toString().trim(), password.getText().toString());
    }
}
