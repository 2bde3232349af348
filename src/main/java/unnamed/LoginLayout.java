/*
 * Builds the login screen by inflating login into itself. It attaches a LoginClickListener holding
 * the email and password fields to the login button, then sets the header to login_title.
 * LoginTask reaches the host activity through the activity field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.LoginActivity;
import cn.zhui.client3543567.R;

public final class LoginLayout extends RelativeLayout {
    final LoginActivity activity;

    public LoginLayout(LoginActivity host, Context context) {
        super(context);
        activity = host;
        inflate(context, R.layout.login, this);
        EditText email = (EditText) findViewById(R.id.login_email_num);
        EditText password = (EditText) findViewById(R.id.login_password);
        ((TextView) findViewById(R.id.login_login_btn)).setOnClickListener(
                new LoginClickListener(this, host, email, password));
        host.setHeaderTitle(getResources().getString(R.string.login_title), null);
    }

}
