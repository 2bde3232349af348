/*
 * Posted to the UI handler when the delete request made by CommentApprovalTask returns an
 * unsuccessful status, and shows that status message through the list view's showMessage.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentApprovalResultTask implements Runnable
{
    private CommentApprovalTask task;
    private StatusInfo result;
    
    CommentApprovalResultTask(CommentApprovalTask task, StatusInfo status)
    {
        this.task = task;
        this.result = status;
    }
    
    @Override
    public final void run()
    {
        WeShopCommentListView.showMessage(task.parent.adapter.commentListView,
                task.parent.adapter.activity, result.message);
    }
}
