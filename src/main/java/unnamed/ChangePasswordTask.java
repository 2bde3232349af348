/*
 * Runs on a worker thread. It reads both password fields and posts them as a form to the
 * UserPswEdit endpoint, with the common URL parameters attached. The server's message goes back
 * through the activity's Handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3543567.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {
    final ChangePasswordClickListener owner;

    ChangePasswordTask(ChangePasswordClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            String oldPassword = owner.oldPassword.getText().toString();
            String newPassword = owner.newPassword.getText().toString();
            ChangePasswordActivity activity = owner.layout.activity;
            String urlPath = UrlConfig.getBaseUrl(activity, "") + "/passport/UserPswEdit." + UrlConfig.extension
                + "?" + UrlConfig.getCommonParams(activity);
            // Both values are URL-encoded so characters such as & or = inside a password cannot
            // split the form fields.
            String form = "OldPassWord=" + URLEncoder.encode(oldPassword)
                + "&NewPassWord=" + URLEncoder.encode(newPassword);
            ResponseWrapper responseWrapper
                = new ResponseWrapper(HttpClientHelper.post(activity, urlPath, form));
            String message = responseWrapper.status.message;
            // The message is posted for every reply, success or failure; the Handler runs it on
            // the UI thread, where views may be touched.
            ChangePasswordActivity.getHandler(owner.layout.activity)
                .post(new ChangePasswordResultRunnable(this, message));
            if (responseWrapper.status.success) {
                SharedPreferences sharedPref
                    = owner.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                // On success the stored password under the "login" preferences is reset to an
                // empty string before the activity closes.
                editor.putString("password", "");
                editor.commit();
                owner.layout.activity.finish();
            }
        } catch (Exception e) {
            // Any exception, such as a network or parsing failure, is posted as a
            // ChangePasswordErrorRunnable rather than ending the worker thread.
            ChangePasswordActivity.getHandler(owner.layout.activity)
                .post(new ChangePasswordErrorRunnable(this, e));
        }
    }
}
