/*
 * Finishes a successful comment send on the UI thread. It hides the keyboard, empties the input,
 * resets its background, clears its focus and shows the returned comment in the list.
 */
package unnamed;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopCommentListView;

final class CommentSendSuccessRunnable implements Runnable
{
	private CommentSendTask sendTask ;
	private SendCommentResult result ;
	
	CommentSendSuccessRunnable(CommentSendTask task, SendCommentResult result)
	{
		this.sendTask = task ;
		this.result = result ;
	}

	@Override
	public void run()
	{
		WeShopCommentListView.getInputMethodManager(sendTask.commentListView).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(sendTask.commentListView).getWindowToken(), 0) ;
        WeShopCommentListView.getCommentInput(sendTask.commentListView).setText("") ;
        WeShopCommentListView.getCommentInput(sendTask.commentListView).setBackgroundResource(R.drawable.bg_round_edittext_transparent) ;
        WeShopCommentListView.getCommentInput(sendTask.commentListView).clearFocus() ;
        
        // Inserting at index 0 puts the new comment at the top of the list.
        WeShopCommentListView.getComments(sendTask.commentListView).add(0, result.comment) ;
        WeShopCommentListView.getCommentAdapter(sendTask.commentListView).notifyDataSetChanged() ;
	}

}
