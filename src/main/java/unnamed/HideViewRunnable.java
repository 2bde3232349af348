/*
 * Runnable form of hiding the activity's overlay view with GONE, so the same hide can be posted to
 * run later.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.BaseActivity;

public final class HideViewRunnable implements Runnable {
    private BaseActivity activity;

    public HideViewRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.overlayView.setVisibility(View.GONE);
    }
}
