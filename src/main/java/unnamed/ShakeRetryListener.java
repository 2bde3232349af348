package unnamed;

import android.content.DialogInterface;

/** Closes the shake error and listens for the next shake. */
final class ShakeRetryListener implements DialogInterface.OnClickListener {
    private ShakeErrorDialogTask task;

    ShakeRetryListener(ShakeErrorDialogTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The button closes the dialog; this only starts listening again.
        new CShakeHelper(task.view).startShake();
    }
}
