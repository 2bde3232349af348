/*
 * Starts a reply to a comment. It highlights and focuses the list view's comment input, fills it
 * with "@" plus the user name and ":", and puts the cursor after that prefix. It then opens the
 * soft keyboard and stores the replied-to user id and comment id in the list view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentReplyClickListener implements View.OnClickListener
{
    private CommentListAdapter adapter;
    private CommentItem comment;
    private int position;

    CommentReplyClickListener(CommentListAdapter adapter, CommentItem comment, int position)
    {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        WeShopCommentListView.getCommentInput(this.adapter.commentListView).setBackgroundResource(
                R.drawable.input_bg_shadow_g3);
        WeShopCommentListView.getCommentInput(this.adapter.commentListView).requestFocus();
        // The prefix is also stored in the list view, not only written into the input.
        WeShopCommentListView.setReplyPrefix(this.adapter.commentListView,
                "@" + this.comment.userName + ":");
        WeShopCommentListView.getCommentInput(this.adapter.commentListView).setText(
                WeShopCommentListView.getReplyPrefix(this.adapter.commentListView));
        // The extra 2 counts the "@" and the ":". For example, name "amy" gives "@amy:" with the
        // cursor at 5.
        WeShopCommentListView.getCommentInput(this.adapter.commentListView).setSelection(
                this.comment.userName.length() + 2);
        ((InputMethodManager)WeShopCommentListView
                .getCommentInput(this.adapter.commentListView).getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(WeShopCommentListView
                        .getCommentInput(this.adapter.commentListView), 0);
        // These ids are read from the adapter's list at the captured position, not from the
        // captured comment; the two match only while the list has not shifted since the row was
        // bound.
        WeShopCommentListView.setReplyUserId(this.adapter.commentListView,
                ((CommentItem)this.adapter.comments.get(this.position)).userId);
        WeShopCommentListView.setReplyCommentId(this.adapter.commentListView,
                ((CommentItem)this.adapter.comments.get(this.position)).commentId);
    }
}
