/*
 * Click handler that delegates straight to the content view's refresh(), with no state check or
 * argument of its own.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.ContentShowView;

public final class RefreshButtonListener implements View.OnClickListener {
    private ContentShowView view;

    public RefreshButtonListener(ContentShowView view2) {
        this.view = view2;
    }

    public final void onClick(View v) {
        this.view.refresh();
    }
}
