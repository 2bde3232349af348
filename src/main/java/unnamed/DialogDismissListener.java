/*
 * Dialog button handler that dismisses the dialog it belongs to; the activity passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.BaseActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(BaseActivity baseActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
