package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the change; the screen may already be closing, so as a toast. */
final class ChangePasswordResultRunnable implements Runnable {
    private final ChangePasswordTask task;
    private final String message;

    ChangePasswordResultRunnable(ChangePasswordTask task, String message) {
        this.task = task;
        this.message = message;
    }

    public final void run() {
        // A toast outlives the activity, unlike a dialog, so the message still shows if the screen
        // finishes.
        Toast.makeText(task.owner.layout.activity, message, Toast.LENGTH_LONG).show();
    }
}
