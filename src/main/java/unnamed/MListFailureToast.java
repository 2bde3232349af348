/*
 * UI-thread runnable that shows the failed fetch's status message, read from the list's stored
 * result, as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.view.MListView;

final class MListFailureToast implements Runnable {
    private MListFetchTask task;

    MListFailureToast(MListFetchTask task) {
        this.task = task;
    }

    public final void run() {
        Toast.makeText(MListView.getActivity(task.listView), MListView.getResult(task.listView).status.message, 0).show();
    }
}
