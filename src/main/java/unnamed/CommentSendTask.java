/*
 * Background task that posts the typed comment. It takes the post and action ids from the action
 * item's parameter and drops a stale reply target. It then sends the comment through ApiClient and
 * posts a success or fail runnable to the view's UI handler.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

public final class CommentSendTask implements Runnable
{
	final WeShopCommentListView commentListView ;
	
	public CommentSendTask(WeShopCommentListView commentListView)
	{
		this.commentListView = commentListView ;
	}

	@Override
	public void run()
	{
		try 
		{
    		String[] urlParams = WeShopCommentListView.getActionItem(commentListView).actionParam.split("&") ;
    		// The parameter needs at least three "&" segments, each holding "="; for segments
    		// "base", "x=42" and "y=7" this gives post id 42 and action id 7.
    		long postId = Long.parseLong(urlParams[1].split("=")[1]) ;
    		long actionId = Long.parseLong(urlParams[2].split("=")[1]) ;
    		// drop the reply target once its prefix is no longer in the input
    		if(WeShopCommentListView.getReplyPrefix(commentListView) == null
    				|| WeShopCommentListView.getCommentInput(commentListView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(commentListView)) == -1)
    		{
    			// Zero ids mean the comment is sent as a plain comment rather than a reply.
    			WeShopCommentListView.setReplyCommentId(commentListView, 0L) ;
        		WeShopCommentListView.setReplyUserId(commentListView, 0L) ;
    		}
    		SendCommentResult scr = ApiClient.sendComment(WeShopCommentListView.getActivity(commentListView),
    										postId,
    										WeShopCommentListView.getCommentInput(commentListView).getText().toString(),
    										WeShopCommentListView.getReplyCommentId(commentListView),
    										WeShopCommentListView.getReplyUserId(commentListView),
    										actionId,
    										"",
    										"") ;
    		if(scr.status.success)
    		{
    			WeShopCommentListView.getUiHandler(commentListView).post(new CommentSendSuccessRunnable(this, scr)) ;
    		}
    		else
    		{
    			WeShopCommentListView.getUiHandler(commentListView).post(new CommentSendFailRunnable(this, scr)) ;
    		}
		}
		catch(Exception ex)
		{
			// Parse and network failures are logged and their message is shown to the user.
			ex.printStackTrace() ;
			MessageHelper.showMessage(WeShopCommentListView.getActivity(commentListView), ex.getMessage(), null) ;
		}
	}

}
