/*
 * doInBackground builds the rename request and returns the parsed StatusInfo, or null on any
 * exception. onPostExecute picks the outcome from that value. The name goes into a field during
 * the background step so the post step can save it.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import cn.zhui.client3543567.ChangeUsernameActivity;
import cn.zhui.client3543567.R;

import java.net.URLEncoder;

/**
 * Asks the server to rename the logged-in user. Done: keeps the new name in the "login"
 * preferences and closes the screen; refused or failed: shows why.
 */
final class ChangeUsernameTask extends AsyncTask {
    private final ChangeUsernameClickListener listener;
    private String username;

    ChangeUsernameTask(ChangeUsernameClickListener listener) {
        this.listener = listener;
    }

    protected final Object doInBackground(Object... params) {
        ChangeUsernameActivity activity = listener.layout.activity;
        // Kept so that onPostExecute saves exactly the name that was sent.
        username = (String) params[0];
        try {
            // Both values are URL-encoded so characters such as & or spaces cannot break the
            // query, and the common parameters are appended last.
            String urlPath = UrlConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + UrlConfig.extension
                + "?UserName=" + URLEncoder.encode(username) + "&PassWord=" + URLEncoder.encode((String) params[1])
                + UrlConfig.getCommonParams(activity);
            return new ResponseWrapper(HttpClientHelper.request(activity, urlPath, 0, false, true)).status;
        } catch (Exception e) {
            ApiClient.logError("ChangeUsernameTask", "change failed", e);
            // A null result tells onPostExecute that the request itself failed, as distinct from a
            // refusal.
            return null;
        }
    }

    protected final void onPostExecute(Object result) {
        ChangeUsernameActivity activity = listener.layout.activity;
        StatusInfo status = (StatusInfo) result;
        if (status == null) {
            MessageHelper.showMessage(activity, activity.getString(R.string.net_error), null);
        } else if (!status.success) {
            // A refusal shows the server's own message.
            MessageHelper.showMessage(activity, status.message, status);
        } else {
            // commit writes the preference synchronously before finish closes the screen.
            activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", username).commit();
            activity.finish();
        }
    }
}
