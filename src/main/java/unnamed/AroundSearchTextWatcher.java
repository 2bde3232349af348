package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3543567.view.WeShopAroundView;

/**
 * Reloads the unfiltered shop list whenever the search box becomes empty.
 */
public final class AroundSearchTextWatcher implements TextWatcher
{
	private WeShopAroundView aroundView ;
	
	public AroundSearchTextWatcher(WeShopAroundView aroundView)
	{
		this.aroundView = aroundView ;
	}

	@Override
	public void afterTextChanged(Editable s)
	{}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// an emptied search box reloads the unfiltered list
		if(s.length()<=0)
		{
			// Each clear starts a new load thread; nothing checks whether a load is already
			// running.
			WeShopAroundView.setKeyword(aroundView, "") ;
			WeShopAroundView.setPage(aroundView, 1) ;
			WeShopAroundView.getShops(aroundView).clear() ;
			WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged() ;
			new Thread(WeShopAroundView.getLoadTask(aroundView)).start() ;
		}
	}

}
