/*
 * Finishes a delete. When the fade ends, it removes the deleted comment from the shared list and
 * notifies the list view's adapter so the row goes away. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentRemoveAnimationListener implements Animation.AnimationListener
{
    private CommentRemoveAnimationTask task;

    CommentRemoveAnimationListener(CommentRemoveAnimationTask task)
    {
        this.task = task;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // remove(Object) drops the first element equal to the comment, not the element at the
        // stored position.
        WeShopCommentListView.getComments(task.task.parent.adapter.commentListView).remove(task.task.parent.comment);
        WeShopCommentListView.getCommentAdapter(task.task.parent.adapter.commentListView).notifyDataSetChanged();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
