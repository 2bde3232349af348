/*
 * Applies the page data last stored on a grid view to its item lists and adapter. It touches
 * views, so it must run on the UI thread. When a reset is pending it clears both item lists first.
 * It then appends the page's articles, or else its list items, building a new adapter for page one
 * and updating the existing adapter for later pages. It ends by clearing the loading flag, passing
 * the page data to the activity and dismissing the progress dialog.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGridView;

import java.util.ArrayList;

public final class GridRefreshTask implements Runnable {
	private CListGridView gridView;

	public GridRefreshTask(CListGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void run() {
		boolean reset = CListGridView.isResetList(gridView);
	    
		if (reset) {
			CListGridView.getArticleItems(gridView).clear();
			CListGridView.getListItems(gridView).clear();
		}
		
		// When neither list holds any item, the status actions are shown; otherwise they are only
		// stored, so the existing content stays on screen.
		if ((CListGridView.getArticleItems(gridView).size() <= 0) && (CListGridView.getListItems(gridView).size() <= 0)) {
			gridView.showActions(CListGridView.getPageData(gridView).status.actions);
		} else {
			CListGridView.setActions(gridView, CListGridView.getPageData(gridView).status.actions);
		}
		
		// Articles take precedence: list items are read only when the page has no articles.
		if (CListGridView.getPageData(gridView).articles.size() > 0) {
			for (final ArticleItem item : (ArrayList<ArticleItem>) CListGridView.getPageData(gridView).articles)
				CListGridView.getArticleItems(gridView).add(item);
			
			// Page 1 gets a fresh adapter. Later pages reuse the current adapter and point its
			// list at the grown article list. Any exception there, such as a cast to the wrong
			// adapter type, is ignored.
			if (CListGridView.getPage(gridView) > 1) {
		        try {
		          final ArticleGridAdapter adapter = (ArticleGridAdapter)CListGridView.getGridView(gridView).getAdapter();
		          adapter.items = CListGridView.getArticleItems(gridView);
		          adapter.notifyDataSetChanged();
		        } catch (Exception ex) {
		        }
		      } else {
		        CListGridView.getGridView(gridView).setAdapter(new ArticleGridAdapter(gridView, CListGridView.getActivity(gridView)));
		      }
		} else if (CListGridView.getPageData(gridView).listItems.size() > 0) {
			for (final ListItem listItem : (ArrayList<ListItem>) CListGridView.getPageData(gridView).listItems) {
				CListGridView.getListItems(gridView).add(listItem);
		    }

			// Same split as for articles: page 1 gets a new ListImageAdapter, and later pages
			// update the current one.
			if (CListGridView.getPage(gridView) > 1) {
		    	try {
		    		final ListImageAdapter adapter = (ListImageAdapter)CListGridView.getGridView(gridView).getAdapter();
			    	adapter.items = CListGridView.getListItems(gridView);
			    	adapter.notifyDataSetChanged();
			    } catch (Exception e) {
			    }
		    } else {
		    	CListGridView.getGridView(gridView).setAdapter(new ListImageAdapter(gridView, CListGridView.getActivity(gridView)));
		    }
		}
		
		CListGridView.setLoading(gridView, false);

		CListGridView.getActivity(gridView).applyGalleryInfo(CListGridView.getPageData(gridView));
		CListGridView.getProgressDialog(gridView).dismiss();
	}
}
