/*
 * Handles a tap on the account row: a dialog titled with account management shows the username
 * label and the username saved in the private "login" preferences, with a button that hands over
 * to ExtendAccountListener and a cancel button that only closes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.zhui.client3543567.OptionListActivity;
import cn.zhui.client3543567.R;

/**
 * The options list's account row: a prompt that names the logged-in user and offers account
 * management (ExtendAccountListener).
 */
final class ExtendHolder implements View.OnClickListener {
    final OptionListLayout parent;

    ExtendHolder(OptionListLayout parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        OptionListActivity activity = parent.activity;
        // With no saved username the default is an empty string, so the message shows only the
        // label and its colon.
        new AlertDialog.Builder(activity).setTitle(R.string.accountmanage)
                .setMessage(activity.getString(R.string.dialog_username) + "："
                        + activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""))
                .setPositiveButton(R.string.accountmanage, new ExtendAccountListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
