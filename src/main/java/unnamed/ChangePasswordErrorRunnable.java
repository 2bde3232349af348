/*
 * Logs a failed password change and shows the generic network error on the owner layout's
 * activity.
 */
package unnamed;

import cn.zhui.client3543567.R;

/** Shows that the change request failed. */
final class ChangePasswordErrorRunnable implements Runnable {
    private final ChangePasswordTask task;
    private final Exception error;

    ChangePasswordErrorRunnable(ChangePasswordTask task, Exception e) {
        this.task = task;
        error = e;
    }

    public final void run() {
        // The exception goes only to the log, and the user sees just the net_error text.
        ApiClient.logError("ChangePasswordTask", "change failed", error);
        MessageHelper.showMessage(task.owner.layout.activity,
                task.owner.layout.activity.getString(R.string.net_error), null);
    }
}
