/*
 * Menu handler that inverts the NightMode preference, relabels the item and restarts loadContent
 * from page 1 on a new thread. ContentLoader reads a NightMode key from view.p at the start of
 * each load.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ContentShowView;

public final class ToggleNightModeMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public ToggleNightModeMenuListener(ContentShowView view2) {
        this.view = view2;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences p = this.view.context.getSharedPreferences("htmlshow", 0);
        SharedPreferences.Editor editor = p.edit();
        boolean nightmode = p.getBoolean("NightMode", false);
        editor.putBoolean("NightMode", !nightmode);
        editor.commit();
        // The title is chosen from the value as it was before the flip.
        item.setTitle(!nightmode ? this.view.context.getString(R.string.turn_on_nightmode) : this.view.context.getString(R.string.turn_off_nightmode));
        this.view.CurrentPage = 1;
        new Thread(this.view.loadContent).start();
        return false;
    }
}
