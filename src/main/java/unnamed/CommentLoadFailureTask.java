/*
 * Posted when a fetched comment page reports failure, and shows the status message of the page
 * that CommentLoadTask stored in the list view.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentLoadFailureTask implements Runnable
{
    private CommentLoadTask task;

    CommentLoadFailureTask(CommentLoadTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.showMessage(task.commentListView,
                WeShopCommentListView.getActivity(task.commentListView),
                WeShopCommentListView.getCommentPage(task.commentListView).status.message);
    }
}
