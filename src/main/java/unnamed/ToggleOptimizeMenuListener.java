/*
 * Menu handler that flips the NoOptimize preference between 0 and 1, relabels the item and reloads
 * from page 1. ContentLoader passes a NoOptimize value read from view.p to ApiClient.getHtmlPage.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ContentShowView;

public final class ToggleOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public ToggleOptimizeMenuListener(ContentShowView view2) {
        this.view = view2;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences p = this.view.context.getSharedPreferences("htmlshow", 0);
        SharedPreferences.Editor editor = p.edit();
        // With the default of 0, the first click stores 1, and (1 + 1) % 2 then brings it back to
        // 0.
        int optimize = (p.getInt("NoOptimize", 0) + 1) % 2;
        editor.putInt("NoOptimize", optimize);
        editor.commit();
        item.setTitle(optimize == 0 ? this.view.context.getString(R.string.turn_on_optimize) : this.view.context.getString(R.string.turn_off_optimize));
        this.view.CurrentPage = 1;
        new Thread(this.view.loadContent).start();
        return false;
    }
}
