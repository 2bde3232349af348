/*
 * Try-again handler of the load error dialog. It shows the grid view's progress dialog again and
 * reruns its load task on a new thread, without changing the page or request parameters.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.CListGridImgTxtView;

final class GridImgTxtRetryListener
    implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        CListGridImgTxtView.getProgressDialog(outer.outer.gridView).show();
        (new Thread(CListGridImgTxtView.getLoadTask(outer.outer.gridView))).start();
    }

    private LoadErrorRunnable outer;

    GridImgTxtRetryListener(LoadErrorRunnable loaderrorrunnable)
    {
        outer = loaderrorrunnable;
    }
}
