/*
 * Applies a fetched kid=2 page on the handler thread. It closes the loading dialog, stores the
 * response, flattens each entry's goods items into the view's kid=2 list, rebuilds the shared item
 * list from that list and points an adapter at it. Last, it shows either the list or the empty
 * view. PersonalCenterKid2LoadTask has already set the paging counts and isLastPage before
 * posting, so this task touches only item data and visibility.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterKid2SuccessTask implements Runnable
{
	private PersonalCenterKid2LoadTask owner;
	private PageResponse result;
	
	PersonalCenterKid2SuccessTask(PersonalCenterKid2LoadTask owner, PageResponse result)
	{
	this.owner = owner;
	this.result = result;
	}

	@Override
	public final void run()
	{
		WeShopPersonalCenterView.getLoadingDialog(this.owner.view).dismiss();
	
		WeShopPersonalCenterView.setKid2PageResponse(this.owner.view, this.result);
		
		// later pages add every goods item of each entry, as page 1 does
		if(WeShopPersonalCenterView.getKid2CurrentPage(this.owner.view)> 1)
		{
			// From page 2 on, items are appended. For example, with 20 items held and a page of 2
			// entries holding 3 and 4 goods, the kid=2 list grows to 27.
			for(int j = 0;j < this.result.items.size();j++)
			{
				WeShopPersonalCenterView.getKid2Items(this.owner.view).addAll(this.result.items.get(j).goods.items);
			}
				
			// buildItemList runs over the whole accumulated list, not just the new page, and the
			// adapter's items are replaced with that result before it is notified.
			WeShopPersonalCenterView.setSharedItems(this.owner.view, WeShopPersonalCenterView.buildItemList(this.owner.view, WeShopPersonalCenterView.getKid2Items(this.owner.view)));
			WeShopPersonalCenterView.getKid2Adapter(this.owner.view).items = WeShopPersonalCenterView.getSharedItems(this.owner.view);
			WeShopPersonalCenterView.getKid2Adapter(this.owner.view).notifyDataSetChanged();
		}
		else
		{
			// On page 1 in list mode with an existing adapter, the kid=2 list is cleared before it
			// is refilled, so a refresh replaces the old items instead of adding to them.
			// Load-more is then switched off.
			if(WeShopPersonalCenterView.isListMode(this.owner.view) && WeShopPersonalCenterView.getKid2Adapter(this.owner.view)!=null)
			{
				WeShopPersonalCenterView.getKid2Items(this.owner.view).clear();
				for(int j = 0;j < this.result.items.size();j++)
				{
					for(int i = 0;i < this.result.items.get(j).goods.items.size();i++)
					{
						WeShopPersonalCenterView.getKid2Items(this.owner.view).add(this.result.items.get(j).goods.items.get(i));
					}
				}
				WeShopPersonalCenterView.setSharedItems(this.owner.view, WeShopPersonalCenterView.buildItemList(this.owner.view, WeShopPersonalCenterView.getKid2Items(this.owner.view)));
				WeShopPersonalCenterView.getKid2Adapter(this.owner.view).items = WeShopPersonalCenterView.getSharedItems(this.owner.view);
				WeShopPersonalCenterView.getKid2Adapter(this.owner.view).notifyDataSetChanged();
				WeShopPersonalCenterView.setLoadMore(this.owner.view, false);					
			}
			else
			{		
				// Otherwise the items are added without clearing first. A new
				// PersonalCenterAdapter is stored, and the list view receives whatever
				// getKid2Adapter returns.
				for(int j = 0;j < this.result.items.size();j++)
				{
					for(int i = 0;i < this.result.items.get(j).goods.items.size();i++)
					{
						WeShopPersonalCenterView.getKid2Items(this.owner.view).add(this.result.items.get(j).goods.items.get(i));
					}
				}
				WeShopPersonalCenterView.setSharedItems(this.owner.view, WeShopPersonalCenterView.buildItemList(this.owner.view, WeShopPersonalCenterView.getKid2Items(this.owner.view)));
				WeShopPersonalCenterView.setPersonalAdapter(this.owner.view, new PersonalCenterAdapter(this.owner.view,
						WeShopPersonalCenterView.getContext(this.owner.view), WeShopPersonalCenterView.getSharedItems(this.owner.view)));			
				WeShopPersonalCenterView.getListView(this.owner.view).setAdapter(WeShopPersonalCenterView.getKid2Adapter(this.owner.view));
			}
		}
		
		// Visibility follows the accumulated kid=2 list, so an empty later page still shows the
		// items loaded before it.
		if(WeShopPersonalCenterView.getKid2Items(this.owner.view).size()>0)
		{
			WeShopPersonalCenterView.getListView(this.owner.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(this.owner.view).setVisibility(View.GONE);
		}
		else
		{
			WeShopPersonalCenterView.getEmptyView(this.owner.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(this.owner.view).setVisibility(View.GONE);
		}
	}
	
}
