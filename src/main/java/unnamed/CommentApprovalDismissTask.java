/*
 * Runs on the UI handler after the approval request throws, and closes the progress dialog that
 * the approve click opened.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentApprovalDismissTask implements Runnable
{
    private CommentApprovalRequestTask task;
    
    CommentApprovalDismissTask(CommentApprovalRequestTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.getProgressDialog(task.listener.adapter.commentListView).dismiss();
    }
}
