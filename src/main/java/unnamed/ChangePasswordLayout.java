/*
 * Builds the change-password screen by inflating change_password into itself. It attaches a
 * ChangePasswordClickListener, holding the old and new password fields, to the submit button, then
 * sets the host's header title. ChangePasswordTask reaches the host activity through the activity
 * field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.ChangePasswordActivity;
import cn.zhui.client3543567.R;

public final class ChangePasswordLayout extends RelativeLayout {
    final ChangePasswordActivity activity;

    public ChangePasswordLayout(ChangePasswordActivity host, Context context) {
        super(context);
        activity = host;
        inflate(context, R.layout.change_password, this);
        EditText oldPassword = (EditText) findViewById(R.id.changepwd_old_password_edit);
        EditText newPassword = (EditText) findViewById(R.id.changepwd_new_password_edit);
        ((TextView) findViewById(R.id.changepwd_submit_btn)).setOnClickListener(
                new ChangePasswordClickListener(this, host, oldPassword, newPassword));
        host.setHeaderTitle(getResources().getString(R.string.changepwd_title), null);
    }

}
