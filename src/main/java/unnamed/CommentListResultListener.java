/*
 * Reloads the comments when a started activity returns result code 222; the request code and data
 * are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.view.WeShopCommentListView;

public final class CommentListResultListener implements ActivityResultCallback
{
	private WeShopCommentListView commentListView ;
	
	public CommentListResultListener(WeShopCommentListView commentListView)
	{
		this.commentListView = commentListView ;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode == 222)
		{
    		WeShopCommentListView.reloadComments(commentListView) ;
    	}
	}

}
