package unnamed;

import android.app.Activity;

/**
 * What the account-extend prompt's button (ExtendAccountListener) reads: the screen that shows the
 * prompt, as parent.activity. The options list, which shows that prompt, fills it.
 */
final class ExtendHolder {
    Parent parent;

    static final class Parent {
        Activity activity;
    }
}
