package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu bar row (MenuItemAdapter). */
final class MenuItemHolder {
    ImageView icon;
    TextView label;

    /**
     * The adapter fills both views; the constructor sets nothing.
     */
    MenuItemHolder(MenuItemAdapter adapter) {
    }
}
