/*
 * Reloads the first page of 20 comments on a background thread for the list view's action
 * parameter. Only on success is the shared list cleared, the new page stored and showComments
 * called. An unsuccessful status leaves the shown comments as they are, and an exception is only
 * printed. The page index is not reset here.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

public final class CommentRefreshTask implements Runnable
{
    private WeShopCommentListView commentListView;

    public CommentRefreshTask(WeShopCommentListView commentListView)
    {
        this.commentListView = commentListView;
    }

    @Override
    public final void run()
    {
        try
        {
            CommentPage commentPage = ApiClient.fetchComments(WeShopCommentListView.getActivity(commentListView),
                            WeShopCommentListView.getActionItem(commentListView).actionParam, 1, 20);
            // Only a page that came with success replaces the list.
            if (commentPage.status.success)
            {
                WeShopCommentListView.getComments(commentListView).clear();
                WeShopCommentListView.setCommentPage(commentListView, commentPage);
                WeShopCommentListView.showComments(commentListView);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
