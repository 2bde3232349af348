/*
 * Menu handler that shows a single-choice dialog of small, normal and large text sizes. It
 * preselects the size stored under "txtSize" in the "htmlshow" preferences, and
 * TextSizeChoiceListener handles the pick.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
    final ContentShowView view;

    public TextSizeMenuListener(ContentShowView view2) {
        this.view = view2;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        int FontSize = this.view.context.getSharedPreferences("htmlshow", 0).getInt("txtSize", android.R.style.TextAppearance_Small);
        // The stored value is a text appearance style id. Small maps to 0, Medium to 1, and any
        // other id to 2, so an unknown id preselects large.
        int task = FontSize == android.R.style.TextAppearance_Small ? 0 : FontSize == android.R.style.TextAppearance_Medium ? 1 : 2;
        this.view.dialog = new AlertDialog.Builder(this.view.context).setIcon(R.drawable.ic_dialog_info).setTitle(R.string.fontSize).setSingleChoiceItems(new CharSequence[]{this.view.context.getString(R.string.small), this.view.context.getString(R.string.normal), this.view.context.getString(R.string.large)}, task, new TextSizeChoiceListener(this)).show();
        return false;
    }
}
