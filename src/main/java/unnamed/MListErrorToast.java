/*
 * Runnable, posted to the UI thread, that shows the exception's message as a short toast on the
 * list's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.view.MListView;

final class MListErrorToast implements Runnable {
    private MListFetchTask task;
    private Exception error;

    MListErrorToast(MListFetchTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        Toast.makeText(MListView.getActivity(task.listView), error.getMessage(), 0).show();
    }
}
