/*
 * Click handler for a dialog that lists a status's actions, possibly followed by a retry entry and
 * further choices.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3543567.view.ContentShowView;

public final class ContentActionDialogListener implements DialogInterface.OnClickListener {
    private StatusInfo action;
    private ContentShowView view;
    private Context context;
    private CharSequence[] choices;

    public ContentActionDialogListener(ContentShowView view2, StatusInfo action2, Context c, CharSequence[] choices2) {
        this.view = view2;
        this.action = action2;
        this.context = c;
        this.choices = choices2;
    }

    /**
     * The index maps onto the list: below actions.size() it runs that action, and exactly
     * actions.size() reloads on a new thread unless noRetry is set. With 2 actions, which 0 or 1
     * runs an action and which 2 retries.
     */
    public final void onClick(DialogInterface dialog, int which) {
        if (which < this.action.actions.size()) {
            MessageHelper.handleAction(this.context, (ActionItem) this.action.actions.get(which), null);
        } else if (which == this.action.actions.size() && !this.action.noRetry) {
            new Thread(this.view.loadContent).start();
        } else {
            CharSequence[] charSequenceArr = this.choices;
        }
    }
}
