/*
 * Closes the dialog whichever button was pressed. The evaluation view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeShopEvaluationView;

public final class EvaluationAlertDismissListener implements DialogInterface.OnClickListener
{
    public EvaluationAlertDismissListener(final WeShopEvaluationView view) {}

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
    }
}
