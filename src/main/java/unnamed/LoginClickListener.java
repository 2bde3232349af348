/*
 * On each click, reads and trims the email and password fields. Only when both are non-empty does
 * it start a LoginTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3543567.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    final LoginLayout layout;
    private EditText username;
    private EditText password;

    LoginClickListener(LoginLayout l, LoginActivity activity, EditText email, EditText pwd) {
        layout = l;
        username = email;
        password = pwd;
    }

    public final void onClick(View v) {
        String email = username.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        // Whitespace-only input trims to an empty string, so the click does nothing and gives no
        // feedback.
        if (email != null && pwd != null && !email.equals("") && !pwd.equals("")) {
            new Thread(new LoginTask(this, email, pwd)).start();
        }
    }
}
