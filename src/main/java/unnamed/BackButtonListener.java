/*
 * Handles the back button click: steps back through the content view's history when it holds more
 * than one entry, and otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.ContentShowView;

public final class BackButtonListener implements View.OnClickListener {
    private ContentShowView view;

    public BackButtonListener(ContentShowView view2) {
        this.view = view2;
    }

    public final void onClick(View v) {
        if (this.view.historyback.size() > 1) {
            this.view.back();
        } else {
            this.view.context.finish();
        }
    }
}
