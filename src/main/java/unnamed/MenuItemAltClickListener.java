package unnamed;

import android.view.View;

/** The menu bar's back row: closes the menu and the screen. */
final class MenuItemAltClickListener implements View.OnClickListener {
    private MenuItemAdapter adapter;

    MenuItemAltClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // The menu is hidden before the screen finishes, so it is not left open.
        adapter.menuBar.hideMenu();
        adapter.activity.finish();
    }
}
