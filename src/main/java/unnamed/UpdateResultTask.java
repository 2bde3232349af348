/*
 * Closes the options activity's progress dialog and shows the server's status message, passing the
 * whole status along, where the network-error path passes null.
 */
package unnamed;

import cn.zhui.client3543567.OptionListActivity;

/** No newer version, or the server refused: shows its message. */
final class UpdateResultTask implements Runnable {
    private UpdateCheckTask task;
    private UpdateResult result;

    UpdateResultTask(UpdateCheckTask task, UpdateResult result) {
        this.task = task;
        this.result = result;
    }

    public void run() {
        OptionListActivity activity = task.uiHolder.parent.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        MessageHelper.showMessage(activity, result.status.message, result.status);
    }
}
