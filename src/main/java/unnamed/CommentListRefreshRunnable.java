/*
 * Pull-to-refresh callback that asks the comment view to refresh its comments.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

public final class CommentListRefreshRunnable implements RefreshCallback
{
	private WeShopCommentListView commentListView ;
	
	public CommentListRefreshRunnable(WeShopCommentListView commentListView)
	{
		this.commentListView = commentListView ;
	}

	@Override
	public void onRefresh()
	{
		WeShopCommentListView.refreshComments(commentListView) ;
	}

}
