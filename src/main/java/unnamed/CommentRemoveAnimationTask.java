/*
 * On the UI thread, fades the deleted comment's row from full to zero alpha over 500 ms and
 * attaches a listener that removes the comment once the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentRemoveAnimationTask implements Runnable
{
    final CommentApprovalTask task;

    CommentRemoveAnimationTask(CommentApprovalTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        animation.setAnimationListener(new CommentRemoveAnimationListener(this));
        // Child views are indexed from the first visible row. For example, position 7 with first
        // visible position 5 is child 2.
        WeShopCommentListView.getListView(task.parent.adapter.commentListView).getChildAt(
                task.parent.position - WeShopCommentListView.getListView(task.parent.adapter.commentListView).getFirstVisiblePosition()
                ).startAnimation(animation);
    }
}
