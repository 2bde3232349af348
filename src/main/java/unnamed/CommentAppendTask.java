/*
 * Merges the most recently fetched comment page into the list view's shared comment list and
 * updates the screen on the UI thread. A refresh clears the old list first, then the page's
 * comments are appended in order. For page 1 a new CommentListAdapter is built over the shared
 * list and attached to the list view; for later pages the existing adapter is notified. All state
 * is read and written through static accessors of WeShopCommentListView.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAppendTask implements Runnable
{
    private WeShopCommentListView commentListView;
    
    public CommentAppendTask(WeShopCommentListView commentListView)
    {
        this.commentListView = commentListView;
    }
    
    @Override
    public final void run()
    {
        // Clearing before the append makes a refresh replace the list instead of extending it with
        // duplicates of page 1.
        if (WeShopCommentListView.isRefreshing(commentListView))
        {
            WeShopCommentListView.getComments(commentListView).clear();
        }
        if (WeShopCommentListView.getCommentPage(commentListView).comments.size() > 0)
        {
            // The page's list is cast to CommentItem elements, so every entry must be a
            // CommentItem.
            for (CommentItem commentItem: (ArrayList<CommentItem>) WeShopCommentListView.getCommentPage(commentListView).comments)
            {
                WeShopCommentListView.getComments(commentListView).add(commentItem);
            }
            // Later pages only grow the list the current adapter already holds, so a notify is
            // enough. For example, pageIndex 2 notifies, while pageIndex 1 builds a fresh adapter.
            if (WeShopCommentListView.getPageIndex(commentListView) > 1)
            {
                WeShopCommentListView.getCommentAdapter(commentListView).notifyDataSetChanged();
            }
            else
            {
                // The new adapter wraps the same comments list the view keeps, so later appends
                // and clears show through it.
                WeShopCommentListView.setCommentAdapter(commentListView, new CommentListAdapter(commentListView,
                        WeShopCommentListView.getActivity(commentListView),
                        WeShopCommentListView.getScrollListener(commentListView),
                        WeShopCommentListView.getComments(commentListView)));
                WeShopCommentListView.getListView(commentListView).setAdapter(
                        WeShopCommentListView.getCommentAdapter(commentListView));
            }
        }
        else if (WeShopCommentListView.getCommentAdapter(commentListView) != null)
        {
            // A refresh may have emptied the list that the adapter shows.
            WeShopCommentListView.getCommentAdapter(commentListView).notifyDataSetChanged();
        }
        // Resets the loading flag that CommentLoadTask set before its fetch.
        WeShopCommentListView.setLoading(commentListView, false);
    }
}
