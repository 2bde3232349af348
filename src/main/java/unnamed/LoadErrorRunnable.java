/*
 * Posted to the view's handler after the load thread fails. It shows an alert with the exception's
 * message and two buttons: try again (GridImgTxtRetryListener) and close
 * (ErrorDialogCancelListener). Any failure while showing the dialog is swallowed, leaving no
 * prompt.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.view.CListGridImgTxtView;
import cn.zhui.client3543567.R;

final class LoadErrorRunnable
    implements Runnable
{
    public final void run()
    {
        try
        {
            (new AlertDialog.Builder(CListGridImgTxtView.getHostActivity(outer.gridView))).setIcon(R.drawable.dialog_alert_icon).setTitle(R.string.dialog_title_tip).setMessage(exp.getMessage()).setPositiveButton(R.string.btn_try_again, new GridImgTxtRetryListener(this)).setNegativeButton(R.string.btn_close, new ErrorDialogCancelListener(this)).show();
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }

    private Exception exp;
    /**
     * Package-visible so both button listeners can reach the grid view through it.
     */
    final GridViewLoadTask outer;

    LoadErrorRunnable(GridViewLoadTask gridviewloadtask, Exception exception)
    {
        outer = gridviewloadtask;
        exp = exception;
    }
}
