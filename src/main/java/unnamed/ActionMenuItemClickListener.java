package unnamed;

import android.view.View;

/** A menu bar row of the page's actions: closes the menu and runs the action. */
final class ActionMenuItemClickListener implements View.OnClickListener {
    private MenuItemAdapter adapter;
    private ActionItem item;

    ActionMenuItemClickListener(MenuItemAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view) {
        // The menu is hidden before the action runs, which may open another screen.
        adapter.menuBar.hideMenu();
        MessageHelper.handleAction(adapter.activity, item, null);
    }
}
