/*
 * Menu item handler that closes the activity's options menu and returns false, so the platform's
 * usual item handling still runs.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3543567.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public CloseMenuListener(ContentShowView view2) {
        this.view = view2;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        this.view.context.closeOptionsMenu();
        return false;
    }
}
