package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Background job that flips between all comments and the user's own, then fetches page 1 of 20
 * comments.
 */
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
    			WeShopCommentListView.getActionItem(commentListView).url = WeShopCommentListView.getBaseUrl(commentListView);
    			cp = ApiClient.fetchComments(WeShopCommentListView.getHostContext(commentListView), WeShopCommentListView.getActionItem(commentListView).url, 1, 20) ;
    			WeShopCommentListView.setSelfOnly(commentListView, false) ;
    		}
    		else
    		{
    			// Appends the self filter to the base URL; for example "base" becomes
    			// "base&self=1".
    			WeShopCommentListView.getActionItem(commentListView).url = WeShopCommentListView.getBaseUrl(commentListView) + "&self=1";
    			cp = ApiClient.fetchComments(WeShopCommentListView.getHostContext(commentListView), WeShopCommentListView.getActionItem(commentListView).url, 1, 20) ;
    			WeShopCommentListView.setSelfOnly(commentListView, true) ;
    		}
    		
			// A failed status leaves comments, paging and the dialog untouched, and nothing is
			// posted to the UI thread.
			if(cp.status.success)
			{
				WeShopCommentListView.setPageCount(commentListView, cp.pageInfo.pageCount) ;
				WeShopCommentListView.setPage(commentListView, cp.pageInfo.page) ;
				
				// All pages are loaded only when the current page equals the page count, e.g. page
				// 1 of 1.
				if(WeShopCommentListView.getPage(commentListView) == WeShopCommentListView.getPageCount(commentListView))
    			{
    				WeShopCommentListView.getLoadMoreHelper(commentListView).allLoaded = true ;
    			}
    			else
    			{
    				WeShopCommentListView.getLoadMoreHelper(commentListView).allLoaded = false ;
    			}
				if(cp.items.size() > 0)
				{
					// The old list is replaced only when the new page has items, so an empty
					// result keeps the previous comments.
					WeShopCommentListView.getComments(commentListView).clear() ;
					
					for(CommentItem commentItem : (ArrayList<CommentItem>) cp.items)
					{
						WeShopCommentListView.getComments(commentListView).add(commentItem) ;
					}
					
					// Without an adapter the UI post is skipped and the progress dialog is not
					// dismissed here.
					if(WeShopCommentListView.getCommentAdapter(commentListView) != null)
					{
						WeShopCommentListView.getUiHandler(commentListView).post(new CommentListLoadSuccessRunnable(this)) ;
					}
				}
				else
				{
					// An empty result resets the URL to the unfiltered base, but the self-only
					// flag stays flipped.
					WeShopCommentListView.getActionItem(commentListView).url = WeShopCommentListView.getBaseUrl(commentListView);
					Toast.makeText(WeShopCommentListView.getHostContext(commentListView),
							WeShopCommentListView.getHostContext(commentListView).getResources().getString(R.string.comment_no_comments),
							Toast.LENGTH_SHORT).show() ; 
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace() ;
			// Any exception, including a null page, posts the fail runnable so the progress dialog
			// is dismissed.
			WeShopCommentListView.getUiHandler(commentListView).post(new CommentListLoadFailRunnable(this)) ;
		}
	}

}
