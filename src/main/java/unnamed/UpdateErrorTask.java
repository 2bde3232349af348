/*
 * Handles an update check that threw: it logs the exception under the check's tag, closes the
 * options activity's progress dialog and shows the network error string with no status attached.
 */
package unnamed;

import cn.zhui.client3543567.OptionListActivity;
import cn.zhui.client3543567.R;

/** The update check failed: shows the network error. */
final class UpdateErrorTask implements Runnable {
    private UpdateCheckTask task;
    private Exception error;

    UpdateErrorTask(UpdateCheckTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public void run() {
        ApiClient.logError("UpdateCheckTask", "update check failed", error);
        OptionListActivity activity = task.uiHolder.parent.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        MessageHelper.showMessage(activity, activity.getString(R.string.net_error), null);
    }
}
