/*
 * Click handler that delegates to the content view's forward() with no condition of its own.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.ContentShowView;

public final class ForwardButtonListener implements View.OnClickListener {
    private ContentShowView view;

    public ForwardButtonListener(ContentShowView view2) {
        this.view = view2;
    }

    public final void onClick(View v) {
        this.view.forward();
    }
}
