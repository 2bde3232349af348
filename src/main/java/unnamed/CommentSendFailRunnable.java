/*
 * Shows the server's status message on the UI thread after sending a comment has failed.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentSendFailRunnable implements Runnable
{
	private CommentSendTask sendTask ;
	private SendCommentResult result ;
	
	CommentSendFailRunnable(CommentSendTask task, SendCommentResult result)
	{
		this.sendTask = task ;
		this.result = result ;
	}

	@Override
	public void run()
	{
		WeShopCommentListView.showMessage(sendTask.commentListView, WeShopCommentListView.getActivity(sendTask.commentListView), result.status.message) ;
	}
	
}
