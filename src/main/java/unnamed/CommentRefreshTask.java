package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

/**
 * Reloads page 1 of homepage comments, 20 per page.
 */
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
            CommentPage commentPage = ApiClient.fetchHomepageComments(WeShopCommentListView.getActivity(commentListView),
                            WeShopCommentListView.getAction(commentListView).params, 1, 20);
            // This tests the status of the page already stored, not the page just fetched, before
            // the list is replaced.
            if (WeShopCommentListView.getCommentPage(commentListView).status.success)
            {
                // The old entries are cleared before the new page is stored and shown.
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
