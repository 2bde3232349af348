/*
 * Runs off the main thread: it builds the registration URL from the four form values, each
 * URL-encoded, and appends the common parameters. It then sends the request and reads the reply's
 * status. A RegResultRunnable is posted to the activity's handler either way. It carries the
 * server's message and success flag, or the network-error string with failure.
 */
package unnamed;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.RegActivity;

import java.net.URLEncoder;

/** Sends the registration form and posts the server's answer back to the screen. */
final class RegTask implements Runnable {
    final RegSubmitListener listener;
    private String mobNum, pwd, pwdConfirm, regCode;

    RegTask(RegSubmitListener listener, String mobNum, String pwd, String pwdConfirm, String regCode) {
        this.listener = listener;
        this.mobNum = mobNum;
        this.pwd = pwd;
        this.pwdConfirm = pwdConfirm;
        this.regCode = regCode;
    }

    public final void run() {
        RegActivity activity = listener.owner.activity;
        try {
            String urlPath = UrlConfig.getBaseUrl(activity, "") + "/passport/UserReg." + UrlConfig.extension
                + "?Mobile=" + URLEncoder.encode(mobNum) + "&PassWord=" + URLEncoder.encode(pwd)
                + "&PassWord2=" + URLEncoder.encode(pwdConfirm) + "&RegCode=" + URLEncoder.encode(regCode)
                + UrlConfig.getCommonParams(activity);
            // Any failure while sending the request or reading StatusInfo falls to the catch
            // below. The catch reports the generic network error, not a server message.
            ResponseWrapper response = new ResponseWrapper(HttpClientHelper.request(activity, urlPath, 0, false, true));
            RegActivity.getHandler(activity).post(new RegResultRunnable(this, response.status.message, response.status.success));
        } catch (Exception e) {
            ApiClient.logError("RegTask", "registration failed", e);
            RegActivity.getHandler(activity).post(new RegResultRunnable(this, activity.getString(R.string.net_error), false));
        }
    }
}
