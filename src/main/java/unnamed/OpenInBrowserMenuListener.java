package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3543567.view.ContentShowView;

public final class OpenInBrowserMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public OpenInBrowserMenuListener(ContentShowView view2) {
        this.view = view2;
    }

    /**
     * Opens OrgURL in an external app through ACTION_VIEW. Nothing happens when it is null.
     * Returning false lets normal menu handling go on.
     */
    public final boolean onMenuItemClick(MenuItem item) {
        if (this.view.OrgURL != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.view.OrgURL));
            this.view.context.startActivity(intent);
        }
        return false;
    }
}
