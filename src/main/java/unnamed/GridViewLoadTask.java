/*
 * Background loader for CListGridImgTxtView. It marks the view as loading, fetches the current
 * page through ApiClient.loadList with the view's request parameters and option, and stores the
 * result on the view. An unsuccessful status is shown by posting a LoadResultPoster to the view's
 * handler, and a successful one goes to onLoadSucceeded. An exception dismisses the progress
 * dialog, clears the loading flag and posts a LoadErrorRunnable carrying the exception.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGridImgTxtView;

public final class GridViewLoadTask
    implements Runnable
{
    public final void run()
    {
        CListGridImgTxtView.setLoading(gridView, true);
        try
        {
            CListGridImgTxtView.setPageResult(gridView, ApiClient.loadList(CListGridImgTxtView.getHostActivity(gridView), CListGridImgTxtView.getRequestParams(gridView), "", CListGridImgTxtView.getPageNumber(gridView), 0, CListGridImgTxtView.getRequestOption(gridView)));
            // First-load is cleared as soon as any response arrives, even an unsuccessful one.
            CListGridImgTxtView.setFirstLoad(gridView, false);
            if (!CListGridImgTxtView.getPageResult(gridView).status.success)
            {
                StatusInfo status = CListGridImgTxtView.getPageResult(gridView).status;
                String s = CListGridImgTxtView.getPageResult(gridView).status.message;
                CListGridImgTxtView.getHandler(gridView).post(new LoadResultPoster(this, status, s));
            } else
            {
                CListGridImgTxtView.onLoadSucceeded(gridView);
            }
        }
        catch (Exception exception)
        {
            CListGridImgTxtView.getProgressDialog(gridView).dismiss();
            CListGridImgTxtView.setLoading(gridView, false);
            CListGridImgTxtView.getHandler(gridView).post(new LoadErrorRunnable(this, exception));
        }
    }

    public GridViewLoadTask(CListGridImgTxtView gridimgtxtview)
    {
        gridView = gridimgtxtview;
    }

    /**
     * LoadErrorRunnable, its dialog listeners and LoadResultPoster all read this field to reach
     * the view.
     */
    final CListGridImgTxtView gridView;
}
