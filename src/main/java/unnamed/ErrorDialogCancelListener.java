/*
 * Negative-button handler of the load error dialog. It closes the screen by finishing the grid
 * view's host activity, reached through the LoadErrorRunnable and its GridViewLoadTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.CListGridImgTxtView;

final class ErrorDialogCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        CListGridImgTxtView.getHostActivity(outer.outer.gridView).finish();
    }

    private LoadErrorRunnable outer;

    ErrorDialogCancelListener(LoadErrorRunnable loaderrorrunnable)
    {
        outer = loaderrorrunnable;
    }
}
