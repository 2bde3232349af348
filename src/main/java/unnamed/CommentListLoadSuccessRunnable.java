/*
 * Finishes a successful comment reload on the UI thread. The progress dialog closes, the filter
 * image is picked from the self-only flag the loader has just set, and the comment adapter
 * redraws.
 */
package unnamed;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentListLoadSuccessRunnable implements Runnable
{
	private CommentListLoader task ;
	
	CommentListLoadSuccessRunnable(CommentListLoader task)
	{
		this.task = task ;
	}

	@Override
	public void run()
	{
		WeShopCommentListView.getProgressDialog(task.commentListView).dismiss() ;
		
		// The flag already holds the new filter, and when it is true the all-selected drawable is
		// shown.
		if(WeShopCommentListView.isSelfOnly(task.commentListView))
		{
			WeShopCommentListView.getFilterImage(task.commentListView).setImageDrawable(
					WeShopCommentListView.getActivity(task.commentListView).getResources().getDrawable(R.drawable.bg_subtype_all_selected)) ;
		}
		else
    	{
			WeShopCommentListView.getFilterImage(task.commentListView).setImageDrawable(
					WeShopCommentListView.getActivity(task.commentListView).getResources().getDrawable(R.drawable.bg_subtype_self_selected)) ;
    	}
		WeShopCommentListView.getCommentAdapter(task.commentListView).notifyDataSetChanged() ;
	}
	
}
