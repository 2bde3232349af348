/*
 * Click handler that hides the activity's overlay view with GONE, so the overlay also stops taking
 * up layout space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.BaseActivity;

public final class HideViewClickListener implements View.OnClickListener {
    private BaseActivity activity;

    public HideViewClickListener(BaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.overlayView.setVisibility(View.GONE);
    }
}
