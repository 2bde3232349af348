/*
 * Applies a page fetched for the request URL without a kid parameter, on the handler thread. It
 * stores the total and page counts, sets isLastPage, closes the loading dialog and stores the
 * response. It then merges extraItems into the all-items list and rebuilds the adapter's item list
 * through buildItemList. Last, it shows either the list or the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterLoadAllSuccessTask implements Runnable
{
private PersonalCenterLoadAllTask owner;
private PageResponse result;

PersonalCenterLoadAllSuccessTask(PersonalCenterLoadAllTask owner, PageResponse result)
{
this.owner = owner;
this.result = result;
}

@Override
public final void run()
{

WeShopPersonalCenterView.setAllTotalCount(this.owner.view, this.result.pageInfo.total);
WeShopPersonalCenterView.setAllPageCount(this.owner.view, this.result.pageInfo.pageCount);

// isLastPage is true only when the current page equals the total pages.
if(WeShopPersonalCenterView.getAllCurrentPage(this.owner.view)== WeShopPersonalCenterView.getAllTotalPages(this.owner.view))
{
WeShopPersonalCenterView.getListView(this.owner.view).isLastPage = true;
}
else
{
WeShopPersonalCenterView.getListView(this.owner.view).isLastPage = false;
}

WeShopPersonalCenterView.getLoadingDialog(this.owner.view).dismiss();

WeShopPersonalCenterView.setAllPageResponse(this.owner.view, this.result);

if(WeShopPersonalCenterView.getAllCurrentPage(this.owner.view)> 1)
{
// From page 2 on, extraItems are appended and buildItemList runs over the whole accumulated list.
// For example, 20 held items plus 5 new ones give a 25-item input.
WeShopPersonalCenterView.getAllItems(this.owner.view).addAll(this.result.extraItems);
WeShopPersonalCenterView.setAllItemList(this.owner.view, WeShopPersonalCenterView.buildItemList(this.owner.view, WeShopPersonalCenterView.getAllItems(this.owner.view)));
WeShopPersonalCenterView.getAllAdapter(this.owner.view).items = WeShopPersonalCenterView.getAllItemList(this.owner.view);
WeShopPersonalCenterView.getAllAdapter(this.owner.view).notifyDataSetChanged();
}
else
{
// Page 1 replaces the all-items list with this response's extraItems.
WeShopPersonalCenterView.setAllItems(this.owner.view, this.result.extraItems);

// The adapter is refreshed only in list mode with an existing adapter, and load-more is turned off
// first. Otherwise page 1 stores the items and sets no adapter.
if(WeShopPersonalCenterView.isListMode(this.owner.view) && WeShopPersonalCenterView.getAllAdapter(this.owner.view)!=null)
{
WeShopPersonalCenterView.setLoadMore(this.owner.view, false);
// Here buildItemList reads the response's extraItems directly, the same list that was stored just
// above.
WeShopPersonalCenterView.setAllItemList(this.owner.view, WeShopPersonalCenterView.buildItemList(this.owner.view, this.result.extraItems));
WeShopPersonalCenterView.getAllAdapter(this.owner.view).items = WeShopPersonalCenterView.getAllItemList(this.owner.view);
WeShopPersonalCenterView.getAllAdapter(this.owner.view).notifyDataSetChanged();
}
}

// Visibility is judged from the raw all-items list, not from the built item list.
if(WeShopPersonalCenterView.getAllItems(this.owner.view).size()>0)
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
