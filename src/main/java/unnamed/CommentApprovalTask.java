/*
 * Deletes a comment through ApiClient on a background thread. An unsuccessful status posts the
 * server's message to the UI handler. Success posts CommentRemoveAnimationTask, which fades the
 * row out before the comment is removed from the list. Exceptions are printed and nothing is
 * posted.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentApprovalTask implements Runnable
{
    /**
     * Supplies the adapter, the comment and its list position to the tasks posted from here.
     */
    final CommentDeleteClickListener parent;
    
    CommentApprovalTask(CommentDeleteClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        try
        {
            StatusInfo status = ApiClient.deleteComment(parent.adapter.activity, parent.comment.commentId);
            if (!status.success)
            {
                WeShopCommentListView.getUiHandler(parent.adapter.commentListView).post(
                        new CommentApprovalResultTask(this, status));
            }
            else
            {
                WeShopCommentListView.getUiHandler(parent.adapter.commentListView).post(
                        new CommentRemoveAnimationTask(this));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
