/*
 * Tapping the search box shows its cursor and clears the hint and search icon, undoing what
 * scrolling or submitting an empty box sets.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopAroundView;

public final class AroundSearchClickListener implements View.OnClickListener
{
	private WeShopAroundView aroundView ;
	
	public AroundSearchClickListener(WeShopAroundView aroundView)
	{
		this.aroundView = aroundView ;
	}

	@Override
	public void onClick(View v)
	{
		WeShopAroundView.getSearchInput(aroundView).setCursorVisible(true) ;
		WeShopAroundView.getSearchInput(aroundView).setHint(null) ;
		WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.GONE) ;
	}

}
