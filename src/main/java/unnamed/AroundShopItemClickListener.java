/*
 * Opens a tapped shop's detail. It builds an ActionItem of action type 281 and runs a
 * ShopDetailLoadTask with the id of the shop at the tapped position in the view's shared shops
 * list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3543567.view.WeShopAroundView;

public final class AroundShopItemClickListener implements AdapterView.OnItemClickListener
{
	private WeShopAroundView aroundView ;
	
	public AroundShopItemClickListener(WeShopAroundView aroundView)
	{
		this.aroundView = aroundView ;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ActionItem actionItem = new ActionItem() ;
		actionItem.actionType = 281 ;
		new ShopDetailLoadTask(WeShopAroundView.getActivity(aroundView), actionItem, 1, ((ShopInfo) WeShopAroundView.getShops(aroundView).get(position)).id, null, null, null).execute() ;
	}

}
