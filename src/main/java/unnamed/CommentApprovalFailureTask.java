/*
 * Posted to the UI handler when the approval request returns an unsuccessful status. It closes the
 * progress dialog and shows the server's message in a toast of duration 0, which is
 * Toast.LENGTH_SHORT.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentApprovalFailureTask implements Runnable
{
    private CommentApprovalRequestTask task;
    private StatusInfo result;
    
    CommentApprovalFailureTask(CommentApprovalRequestTask task, StatusInfo status)
    {
        this.task = task;
        this.result = status;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.getProgressDialog(task.listener.adapter.commentListView).dismiss();
        Toast.makeText(task.listener.adapter.commentListView.getContext(),
                result.message, 0).show();
    }
}
