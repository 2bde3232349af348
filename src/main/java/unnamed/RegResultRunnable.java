package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.RegActivity;

/** Registered: says so and closes the form. Refused or failed: shows why, and the form stays. */
final class RegResultRunnable implements Runnable {
    private final RegTask task;
    private final String message;
    private final boolean success;

    RegResultRunnable(RegTask task, String message, boolean success) {
        this.task = task;
        this.message = message;
        this.success = success;
    }

    /**
     * Touches the activity, so it must run on the main thread.
     */
    public final void run() {
        RegActivity activity = task.listener.owner.activity;
        if (success) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            // -1 is Activity.RESULT_OK: the caller learns the registration succeeded.
            activity.setResult(-1);
            activity.finish();
        } else {
            // On failure the form stays open with what the user typed.
            MessageHelper.showMessage(activity, message, null);
        }
    }
}
