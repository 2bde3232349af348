/*
 * Background login. It sends the username and password as query parameters to UserLogin and parses
 * the reply as a LoginResponse. On success it stores the login string and closes the activity.
 * Failed replies and exceptions are posted to the activity's Handler, so their handling runs on
 * the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3543567.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
    final LoginClickListener listener;
    private String username;
    private String password;

    LoginTask(LoginClickListener listener, String username, String password) {
        this.listener = listener;
        this.username = username;
        this.password = password;
    }

    public final void run() {
        try {
            LoginActivity activity = listener.layout.activity;
            // Both credentials are URL-encoded so reserved characters such as & cannot split the
            // query string.
            String urlPath = UrlConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + UrlConfig.extension
                + "?u=" + URLEncoder.encode(username) + "&p=" + URLEncoder.encode(password)
                + UrlConfig.getCommonParams(activity);
            LoginResponse response = new LoginResponse(HttpClientHelper.request(activity, urlPath, 0, false, true));
            if (response.status.success) {
                // The static field keeps the login string for this process, while the "login"
                // preferences copy persists across restarts.
                UrlConfig.loginString = response.loginString;
                SharedPreferences sharedPref
                    = listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("loginstr", response.loginString);
                editor.putString("username", username);
                // The password is stored as an empty string; only the login string and username
                // are kept.
                editor.putString("password", "");
                editor.commit();
                // -1 equals Activity.RESULT_OK, which tells the caller the login succeeded.
                listener.layout.activity.setResult(-1);
                listener.layout.activity.finish();
            } else {
                LoginActivity.getHandler(listener.layout.activity)
                    .post(new LoginResultRunnable(this, response));
            }
        } catch (Exception e) {
            LoginActivity.getHandler(listener.layout.activity)
                .post(new LoginErrorRunnable(this, e));
        }
    }
}
