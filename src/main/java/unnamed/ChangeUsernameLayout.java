/*
 * Builds the change-username screen by inflating change_username into itself. It attaches a
 * ChangeUsernameClickListener, holding the email and password fields, to the submit button and
 * sets the header title. It follows the same pattern as ChangePasswordLayout, where the activity
 * field gives the listener access to the host.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.ChangeUsernameActivity;
import cn.zhui.client3543567.R;

public final class ChangeUsernameLayout extends RelativeLayout {
    final ChangeUsernameActivity activity;

    public ChangeUsernameLayout(ChangeUsernameActivity host, Context context) {
        super(context);
        activity = host;
        inflate(context, R.layout.change_username, this);
        EditText email = (EditText) findViewById(R.id.changeusername_email_edit);
        EditText password = (EditText) findViewById(R.id.changeusername_password_edit);
        ((TextView) findViewById(R.id.changeusername_submit_btn)).setOnClickListener(
                new ChangeUsernameClickListener(this, host, email, password));
        host.setHeaderTitle(getResources().getString(R.string.changeusernametitle), null);
    }

}
