/*
 * On an avatar click, hands MessageHelper a new action of type 200009 whose parameter is "&hpUid="
 * followed by the comment's user id, for example "&hpUid=8" for id 8. Nothing happens when the
 * user id is 0 or less, or when the list view's action type is 222.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentUserClickListener implements View.OnClickListener
{
    private CommentListAdapter adapter;
    private CommentItem comment;

    CommentUserClickListener(CommentListAdapter adapter, CommentItem comment)
    {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view)
    {
        if (this.comment.userId > 0L && WeShopCommentListView.getActionItem(adapter.commentListView).actionType != 222)
        {
            ActionItem action = new ActionItem();
            action.actionType = 200009;
            action.actionParam = "&hpUid=" + this.comment.userId;
            MessageHelper.handleAction(adapter.activity, action, null);
        }
    }
}
