/*
 * Fetches the current page of comments on a background thread and stores it in the list view. It
 * sets the loading flag, then requests 20 comments for the view's action parameter and page index.
 * On success it copies the returned page index and page count back, marks whether the last page
 * has been reached, and calls showComments. An unsuccessful status posts the failure message, and
 * an exception resets the loading flag and posts the error message.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

public final class CommentLoadTask implements Runnable
{
    final WeShopCommentListView commentListView;

    public CommentLoadTask(WeShopCommentListView commentListView)
    {
        this.commentListView = commentListView;
    }

    @Override
    public final void run()
    {
        // Set before the request; CommentAppendTask or the catch block below resets it.
        WeShopCommentListView.setLoading(commentListView, true);

        try
        {
            // Both branches make the same call with page size 20, so the action type does not
            // change the request.
            if (WeShopCommentListView.getActionItem(commentListView).actionType == 222)
            {
                WeShopCommentListView.setCommentPage(commentListView,
                        ApiClient.fetchComments(WeShopCommentListView.getActivity(commentListView),
                                WeShopCommentListView.getActionItem(commentListView).actionParam,
                                WeShopCommentListView.getPageIndex(commentListView), 20));
            }
            else
            {
                WeShopCommentListView.setCommentPage(commentListView, ApiClient
                        .fetchComments(WeShopCommentListView.getActivity(commentListView),
                                WeShopCommentListView.getActionItem(commentListView).actionParam,
                                WeShopCommentListView.getPageIndex(commentListView), 20));
            }
            // An unsuccessful status posts CommentLoadFailureTask, which only shows the server's
            // message.
            if (!WeShopCommentListView.getCommentPage(commentListView).status.success)
            {
                WeShopCommentListView.getUiHandler(commentListView).post(new CommentLoadFailureTask(this));
            }
            else
            {
                // The server's numbers replace the local ones. For example, pageIndex 3 with
                // pageCount 3 marks the list as on its last page, while 2 of 3 leaves more to
                // load.
                WeShopCommentListView.setPageIndex(commentListView,
                        WeShopCommentListView.getCommentPage(commentListView).pageInfo.pageIndex);
                WeShopCommentListView.setPageCount(commentListView,
                        WeShopCommentListView.getCommentPage(commentListView).pageInfo.pageCount);
                if (WeShopCommentListView.getPageIndex(commentListView) == WeShopCommentListView.getPageCount(commentListView))
                {
                    WeShopCommentListView.getListView(commentListView).isLastPage = true;
                }
                else
                {
                    WeShopCommentListView.getListView(commentListView).isLastPage = false;
                }
                WeShopCommentListView.showComments(commentListView);
            }
        }
        catch (Exception e)
        {
            // Reset here because no append task runs after an exception.
            WeShopCommentListView.setLoading(commentListView, false);
            WeShopCommentListView.getUiHandler(commentListView).post(new CommentLoadErrorTask(this, e));
        }
    }
}
