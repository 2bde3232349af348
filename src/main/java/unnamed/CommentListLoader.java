/*
 * Background task that flips the comment filter between all comments and the user's own, then
 * loads page 1 with 20 comments. The action item's parameter is rebuilt from the base URL, with
 * "&self=1" added for own comments, and the flag is switched to the new filter. On success it
 * copies paging, marks the last page and replaces the shown comments when any came back. The UI
 * work is posted to the view's handler as a success, no-comments or fail runnable.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListLoader implements Runnable
{
	final WeShopCommentListView commentListView ;
	
	public CommentListLoader(WeShopCommentListView commentListView)
	{
		this.commentListView = commentListView ;
	}

	@Override
	public void run()
	{
		try
		{
    		CommentPage cp = null;
    		// toggles between all comments and the user's own comments
    		if(WeShopCommentListView.isSelfOnly(commentListView))
    		{
    			// The flag holds the filter in use, so true here means switching to all comments.
    			WeShopCommentListView.getActionItem(commentListView).actionParam = WeShopCommentListView.getBaseUrl(commentListView);
    			cp = ApiClient.fetchComments(WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getActionItem(commentListView).actionParam, 1, 20) ;
    			WeShopCommentListView.setSelfOnly(commentListView, false) ;
    		}
    		else
    		{
    			WeShopCommentListView.getActionItem(commentListView).actionParam = WeShopCommentListView.getBaseUrl(commentListView) + "&self=1";
    			cp = ApiClient.fetchComments(WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getActionItem(commentListView).actionParam, 1, 20) ;
    			WeShopCommentListView.setSelfOnly(commentListView, true) ;
    		}
    		
			// A failed status leaves comments and paging untouched: the filter goes back to what the
			// list shows, and the fail runnable dismisses the dialog.
			if(cp.status.success)
			{
				WeShopCommentListView.setPageCount(commentListView, cp.pageInfo.pageCount) ;
				WeShopCommentListView.setPageIndex(commentListView, cp.pageInfo.pageIndex) ;
				
				// A page index of 1 with a page count of 1 marks the list as on its last page,
				// while 1 of 3 does not.
				if(WeShopCommentListView.getPageIndex(commentListView) == WeShopCommentListView.getPageCount(commentListView))
    			{
    				WeShopCommentListView.getListView(commentListView).isLastPage = true ;
    			}
    			else
    			{
    				WeShopCommentListView.getListView(commentListView).isLastPage = false ;
    			}
				if(cp.comments.size() > 0)
				{
					// Old comments are cleared only once a non-empty page has arrived.
					WeShopCommentListView.getComments(commentListView).clear() ;
					
					for(CommentItem commentItem : (ArrayList<CommentItem>) cp.comments)
					{
						WeShopCommentListView.getComments(commentListView).add(commentItem) ;
					}
					
					// The success runnable is posted only when an adapter exists to redraw.
					if(WeShopCommentListView.getCommentAdapter(commentListView) != null)
					{
						WeShopCommentListView.getUiHandler(commentListView).post(new CommentListLoadSuccessRunnable(this)) ;
					}
				}
				else
				{
					WeShopCommentListView.getActionItem(commentListView).actionParam = WeShopCommentListView.getBaseUrl(commentListView);
					// A toast needs the UI thread, which also dismisses the dialog.
					WeShopCommentListView.getUiHandler(commentListView).post(new CommentNoCommentsRunnable(this)) ;
				}
			}
			else
			{
				// Failure undoes the toggle. If the flag had just become true it goes back to
				// false, and the parameter goes back to the base URL.
				WeShopCommentListView.setSelfOnly(commentListView, !WeShopCommentListView.isSelfOnly(commentListView)) ;
				WeShopCommentListView.getActionItem(commentListView).actionParam = WeShopCommentListView.getBaseUrl(commentListView) + (WeShopCommentListView.isSelfOnly(commentListView) ? "&self=1" : "");
				WeShopCommentListView.getUiHandler(commentListView).post(new CommentListLoadFailRunnable(this)) ;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace() ;
			WeShopCommentListView.getUiHandler(commentListView).post(new CommentListLoadFailRunnable(this)) ;
		}
	}

}
