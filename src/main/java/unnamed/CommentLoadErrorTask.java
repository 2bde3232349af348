/*
 * Posted to the UI handler when CommentLoadTask throws, and shows the exception's message through
 * the list view's showMessage; a null message is passed on unchanged.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentLoadErrorTask implements Runnable
{
    private CommentLoadTask task;
    private Exception error;

    CommentLoadErrorTask(CommentLoadTask task, Exception e)
    {
        this.task = task;
        this.error = e;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.showMessage(task.commentListView,
                WeShopCommentListView.getActivity(task.commentListView), error.getMessage());
    }
}
