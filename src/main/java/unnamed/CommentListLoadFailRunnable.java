/*
 * Ends a failed comment reload on the UI thread by closing the progress dialog.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentListLoadFailRunnable implements Runnable
{
	private CommentListLoader task ;
	
	CommentListLoadFailRunnable(CommentListLoader task)
	{
		this.task = task ;
	}

	@Override
	public void run()
	{
		WeShopCommentListView.getProgressDialog(task.commentListView).dismiss() ;
	}
	
}
