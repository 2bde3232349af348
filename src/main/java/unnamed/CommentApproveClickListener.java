package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client3543567.view.WeShopCommentListView;

/**
 * Approves a comment in the background. The progress dialog is shown before the network check, and
 * dismissed again when there is no network.
 */
final class CommentApproveClickListener implements View.OnClickListener
{
    final CommentItem comment;
    final CommentViewHolder holder;
    final CommentListAdapter adapter;

    CommentApproveClickListener(CommentListAdapter adapter, CommentItem comment, CommentViewHolder holder)
    {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        WeShopCommentListView.getProgressDialog(adapter.commentListView).show();
        // When offline no task runs, so the dialog that was just shown is dismissed here.
        if (NetworkUtils.isNetworkAvailable((Context) adapter.activity))
        {
            Thread thread = new Thread(new CommentApprovalRequestTask(this));
            thread.start();
        }
        else
        {
            WeShopCommentListView.getProgressDialog(adapter.commentListView).dismiss();
        }
    }
}
