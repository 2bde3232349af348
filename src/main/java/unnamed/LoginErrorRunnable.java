/*
 * Posted when the login request throws. It logs the exception and shows the generic network error
 * message in the login layout's activity; the exception's own text is not shown.
 */
package unnamed;

import cn.zhui.client3543567.R;

/** Shows that the login request failed. */
final class LoginErrorRunnable implements Runnable {
    private final LoginTask task;
    private final Exception error;

    LoginErrorRunnable(LoginTask task, Exception e) {
        this.task = task;
        error = e;
    }

    public final void run() {
        ApiClient.logError("LoginTask", "login failed", error);
        MessageHelper.showMessage(task.listener.layout.activity,
                task.listener.layout.activity.getString(R.string.net_error), null);
    }
}
