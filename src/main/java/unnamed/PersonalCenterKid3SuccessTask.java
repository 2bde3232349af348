/*
 * Applies a fetched kid=3 page on the handler thread. It records the total and page counts, sets
 * isLastPage, closes the loading dialog and stores the response. It then appends to or replaces
 * the kid=3 item list, refreshes or creates a ReceiverListAdapter, and shows either the list or
 * the empty view. Unlike kid=2, the response entries are used directly, with no flattening into
 * goods items.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterKid3SuccessTask implements Runnable
{
	private PersonalCenterKid3LoadTask owner;
	private PageResponse result;
	
	PersonalCenterKid3SuccessTask(PersonalCenterKid3LoadTask owner, PageResponse result)
	{
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run()
	{
		// The counts are written before the last-page check below, which reads getKid3TotalPages.
		WeShopPersonalCenterView.setKid3TotalCount(this.owner.view, this.result.pageInfo.total);
		WeShopPersonalCenterView.setKid3PageCount(this.owner.view, this.result.pageInfo.pageCount);
		
		// isLastPage is true only when the current kid=3 page equals the total pages.
		if(WeShopPersonalCenterView.getKid3CurrentPage(this.owner.view)== WeShopPersonalCenterView.getKid3TotalPages(this.owner.view))
		{
			WeShopPersonalCenterView.getListView(this.owner.view).isLastPage = true;
		}
		else
		{
			WeShopPersonalCenterView.getListView(this.owner.view).isLastPage = false;
		}
		
		WeShopPersonalCenterView.getLoadingDialog(this.owner.view).dismiss();

		WeShopPersonalCenterView.setKid3PageResponse(this.owner.view, this.result);

		if(WeShopPersonalCenterView.getKid3CurrentPage(this.owner.view)> 1)
		{
			// Later pages append the response entries to the existing kid=3 list. The adapter is
			// notified but is not given a new list.
			WeShopPersonalCenterView.getKid3Items(this.owner.view).addAll(this.result.items);
			WeShopPersonalCenterView.getKid3Adapter(this.owner.view).notifyDataSetChanged();
		}
		else
		{
			// Page 1 replaces the kid=3 list with this response's items instead of appending to
			// it.
			WeShopPersonalCenterView.setKid3Items(this.owner.view, this.result.items);

			// In list mode with an existing adapter, the adapter takes the response list and
			// load-more is turned off. Otherwise a new ReceiverListAdapter over getKid3Items is
			// stored and set on the list view.
			if(WeShopPersonalCenterView.isListMode(this.owner.view) && WeShopPersonalCenterView.getKid3Adapter(this.owner.view)!=null)
			{
				WeShopPersonalCenterView.getKid3Adapter(this.owner.view).items = this.result.items;
				WeShopPersonalCenterView.getKid3Adapter(this.owner.view).notifyDataSetChanged();
				WeShopPersonalCenterView.setLoadMore(this.owner.view, false);					
			}
			else
			{		
				WeShopPersonalCenterView.setKid3Adapter(this.owner.view, new ReceiverListAdapter(this.owner.view,
						WeShopPersonalCenterView.getContext(this.owner.view), WeShopPersonalCenterView.getKid3Items(this.owner.view)));			
				WeShopPersonalCenterView.getListView(this.owner.view).setAdapter(WeShopPersonalCenterView.getKid3Adapter(this.owner.view));
			}
		}

		// The empty view appears only when the kid=3 list holds no items after this page is
		// applied.
		if(WeShopPersonalCenterView.getKid3Items(this.owner.view).size()>0)
		{
			WeShopPersonalCenterView.getListView(this.owner.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(this.owner.view).setVisibility(View.GONE);
		}
		else
		{
			WeShopPersonalCenterView.getListView(this.owner.view).setVisibility(View.GONE);
			WeShopPersonalCenterView.getEmptyView(this.owner.view).setVisibility(View.VISIBLE);
		}
	}
	
}
