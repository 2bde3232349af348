/*
 * Retry callback that asks the comment view to refresh its comments.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

public final class CommentListRetryRunnable implements RetryCallback
{
	private WeShopCommentListView commentListView ;
	
	public CommentListRetryRunnable(WeShopCommentListView commentListView)
	{
		this.commentListView = commentListView ;
	}

	@Override
	public void onRetry()
	{
		WeShopCommentListView.refreshComments(commentListView) ;
	}

}
