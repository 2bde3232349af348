/*
 * Stores an options Menu on the wrapped ContentShowView and rebuilds it.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3543567.view.ContentShowView;

public class ContentShowMenuHelper {
    
    public final ContentShowView view;
    
    public ContentShowMenuHelper(ContentShowView view) {
        this.view = view;
    }
    
    public void applyMenu(Menu menu) {
        view.mMenu = menu;
        // The flag passed to reloadMenu is true only when OrgURL is not the empty string.
        view.reloadMenu(!view.OrgURL.equals(""));
    }
}
