package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.view.CListGridImgTxtView;

/**
 * Shows the load error with retry and cancel buttons. Any failure to build or show the dialog is
 * swallowed, leaving the user with no feedback.
 */
final class LoadErrorRunnable
    implements Runnable
{
    public final void run()
    {
        try
        {
            (new AlertDialog.Builder(CListGridImgTxtView.getHostActivity(outer.gridView))).setIcon(0x7f0200a8).setTitle(0x7f070028).setMessage(exp.getMessage()).setPositiveButton(0x7f070027, new GridImgTxtRetryListener(this)).setNegativeButton(0x7f070029, new ErrorDialogCancelListener(this)).show();
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }

    private Exception exp;
    final GridViewLoadTask outer;

    LoadErrorRunnable(GridViewLoadTask gridviewloadtask, Exception exception)
    {
        outer = gridviewloadtask;
        exp = exception;
    }
}
