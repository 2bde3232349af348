/*
 * Runnable that creates and shows a prepared alert dialog when run, so a worker thread can post it
 * to the thread that owns the UI.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.view.ContentShowView;

public final class ContentDialogShowTask implements Runnable {
    private AlertDialog.Builder builder;

    public ContentDialogShowTask(ContentShowView view, AlertDialog.Builder builder2) {
        this.builder = builder2;
    }

    public final void run() {
        this.builder.create().show();
    }
}
