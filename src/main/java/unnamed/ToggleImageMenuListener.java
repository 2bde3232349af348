/*
 * Menu handler that flips the ShowImg preference between 1 and 0, relabels the item and reloads
 * the content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ContentShowView;

public final class ToggleImageMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public ToggleImageMenuListener(ContentShowView view2) {
        this.view = view2;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences p = this.view.context.getSharedPreferences("htmlshow", 0);
        SharedPreferences.Editor editor = p.edit();
        // (stored + 1) % 2 turns 1 into 0 and 0 into 1. With the default of 1, the first click
        // stores 0.
        int loadimg = (p.getInt("ShowImg", 1) + 1) % 2;
        editor.putInt("ShowImg", loadimg);
        editor.commit();
        item.setTitle(loadimg == 0 ? this.view.context.getString(R.string.turn_off_img) : this.view.context.getString(R.string.turn_on_img));
        this.view.CurrentPage = 1;
        new Thread(this.view.loadContent).start();
        return false;
    }
}
