/*
 * Handles a tap in the category dialog. The tapped entry of the view's category list becomes the
 * current category, the dialog closes, paging returns to page 1, the shown shops are cleared and
 * the category label shows the new name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3543567.view.WeShopAroundView;

public final class AroundCategoryItemClickListener implements AdapterView.OnItemClickListener
{
	private WeShopAroundView aroundView ;
	
	public AroundCategoryItemClickListener(WeShopAroundView aroundView)
	{
		this.aroundView = aroundView ;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		WeShopAroundView.setCategory(aroundView, (CategoryInfo) WeShopAroundView.getCategories(aroundView).get(position)) ;
		WeShopAroundView.getCategoryDialog().dismiss() ;
		
		WeShopAroundView.setPage(aroundView, 1) ;
		WeShopAroundView.getShops(aroundView).clear() ;
		WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged() ;
		WeShopAroundView.getCategoryText(aroundView).setText(WeShopAroundView.getCategory(aroundView).name) ;
		// The load starts last, on its own thread, so it fetches page 1 of the new category into
		// the emptied list.
		new Thread(WeShopAroundView.getLoadTask(aroundView)).start() ;
	}

}
