/*
 * Sends one comment's approval request on a background thread and reports back through the comment
 * list's UI handler. The URL is built from the base URL, the comment id and the common parameters.
 * The "StatusInfo" object of the JSON response then decides whether a success task or a failure
 * task is posted. An exception is printed, and only the progress dialog is dismissed.
 */
package unnamed;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentApprovalRequestTask implements Runnable
{
    /**
     * Gives the posted tasks the adapter, the comment and the row holder captured when the row was
     * bound.
     */
    final CommentApproveClickListener listener;

    CommentApprovalRequestTask(CommentApproveClickListener commentApproveClickListener)
    {
        listener = commentApproveClickListener;
    }

    @Override
    public final void run()
    {
        try
        {
            BaseActivity activity = listener.adapter.activity;
            long commentId = listener.comment.commentId;
            // For comment id 42 this ends in "WsCommentApproval." plus the extension, then
            // "?commentId=42", followed by the common parameters.
            String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/item/WsCommentApproval."
                    + UrlConfig.extension + "?commentId=" + commentId + UrlConfig.getCommonParams(activity);
            StatusInfo action = new StatusInfo(
                    HttpClientHelper.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
            if (action.success)
            {
                WeShopCommentListView.getUiHandler(listener.adapter.commentListView).post(
                        new CommentApprovalSuccessTask(this, action));
            }
            else
            {
                WeShopCommentListView.getUiHandler(listener.adapter.commentListView).post(
                        new CommentApprovalFailureTask(this, action));
            }
        }
        catch (Exception e)
        {
            // After an exception no message is shown; the posted task only closes the dialog so
            // the screen does not stay blocked.
            e.printStackTrace();
            WeShopCommentListView.getUiHandler(listener.adapter.commentListView).post(
                    new CommentApprovalDismissTask(this));
        }
    }
}
