package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopCommentListView;

/**
 * Dismisses the dialog and adds one to the local approve count, so the label changes without
 * reloading the list.
 */
final class CommentApprovalSuccessTask implements Runnable
{
    private CommentApprovalRequestTask task;
    private StatusInfo result;
    
    CommentApprovalSuccessTask(CommentApprovalRequestTask task, StatusInfo status)
    {
        this.task = task;
        this.result = status;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.getProgressDialog(task.listener.adapter.commentListView).dismiss();
        task.listener.comment.approveCount = (1 + task.listener.comment.approveCount);
        // Writes to the holder captured at bind time only while that row still shows this comment;
        // a recycled row shows the new count when it is bound to the comment again.
        if (task.listener.holder.comment == task.listener.comment)
            task.listener.holder.countView.setText(task.listener.adapter.activity.getResources().getString(
                    R.string.comment_list_loading_approve) + " " + task.listener.comment.approveCount);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(task.listener.adapter.commentListView.getContext(),
                result.message, 0).show();
    }
}
