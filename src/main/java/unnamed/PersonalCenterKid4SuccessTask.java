/*
 * Applies a fetched kid=4 page on the handler thread. It first drops entries whose profile avatar
 * is null, then records the paging counts and isLastPage and closes the loading dialog. Next it
 * appends to or replaces the data list and refreshes or creates the adapter, and last it shows
 * either the list or the empty view. The filtered response is the one that gets stored and shown.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterKid4SuccessTask implements Runnable
{
	private PersonalCenterKid4LoadTask owner;
	private PageResponse result;
	
	PersonalCenterKid4SuccessTask(PersonalCenterKid4LoadTask owner, PageResponse result)
	{
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run()
	{
		// drop entries without an avatar
		for(int i = 0;i < this.result.items.size();i++)
		{
			// After a removal, i is stepped back so the entry that shifted into slot i is also
			// checked. For example, [null, null, ok] loses both null entries and leaves [ok].
			if(result.items.get(i).profile.avatar==null)
			{
				result.items.remove(i);
				i--;
			}
		}
		
		// pageInfo.total is taken as received and is not reduced by the entries removed above.
		WeShopPersonalCenterView.setTotalCount(this.owner.view, this.result.pageInfo.total);
		WeShopPersonalCenterView.setPageCount(this.owner.view, this.result.pageInfo.pageCount);
		
		// When the current page equals the total, isLastPage becomes true, otherwise false.
		if(WeShopPersonalCenterView.getCurrentPage(this.owner.view)== WeShopPersonalCenterView.getTotalPages(this.owner.view))
		{
		WeShopPersonalCenterView.getListView(this.owner.view).isLastPage = true;
		}
		else
		{
		WeShopPersonalCenterView.getListView(this.owner.view).isLastPage = false;
		}
		
		WeShopPersonalCenterView.getLoadingDialog(this.owner.view).dismiss();

		WeShopPersonalCenterView.setPageResponse(this.owner.view, this.result);
		
		if(WeShopPersonalCenterView.getCurrentPage(this.owner.view)> 1)
		{
		// Later pages append to the data list. The adapter is only notified and is not handed a
		// new list.
		WeShopPersonalCenterView.getDataList(this.owner.view).addAll(this.result.items);
		WeShopPersonalCenterView.getListAdapter(this.owner.view).notifyDataSetChanged();
		}
		else
		{
		WeShopPersonalCenterView.setItems(this.owner.view, this.result.items);

		// On page 1 in list mode with an existing adapter, the adapter is reused with this page's
		// items and load-more is turned off. Otherwise a receiver adapter over the data list is
		// stored, and the list view receives the adapter from getListAdapter.
		if(WeShopPersonalCenterView.isListMode(this.owner.view) && WeShopPersonalCenterView.getListAdapter(this.owner.view)!=null)
		{
		WeShopPersonalCenterView.getListAdapter(this.owner.view).items = this.result.items;
		WeShopPersonalCenterView.getListAdapter(this.owner.view).notifyDataSetChanged();
		WeShopPersonalCenterView.setLoadMore(this.owner.view, false);					
		}
		else
		{		
		WeShopPersonalCenterView.setReceiverAdapter(this.owner.view, new ReceiverListAdapter(this.owner.view,
		WeShopPersonalCenterView.getContext(this.owner.view), WeShopPersonalCenterView.getDataList(this.owner.view)));			
		WeShopPersonalCenterView.getListView(this.owner.view).setAdapter(WeShopPersonalCenterView.getListAdapter(this.owner.view));
		}
		}
		
		//如果数据为空，则显示空白页
		if(WeShopPersonalCenterView.getDataList(this.owner.view).size()>0)
		{
		WeShopPersonalCenterView.getEmptyView(this.owner.view).setVisibility(View.GONE);
		WeShopPersonalCenterView.getListView(this.owner.view).setVisibility(View.VISIBLE);	
		}
		else
		{
		WeShopPersonalCenterView.getEmptyView(this.owner.view).setVisibility(View.VISIBLE);
		WeShopPersonalCenterView.getListView(this.owner.view).setVisibility(View.GONE);
		}
	}
}
