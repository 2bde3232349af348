/*
 * Touch handler that ignores the event details and forwards every touch to the activity's own
 * touch handling method.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3543567.BaseActivity;

public final class BaseTouchListener implements TouchEventHandler {
    private BaseActivity activity;

    public BaseTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouch(MotionEvent event) {
        activity.handleTouch();
    }
}
