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
		// an emptied search box reloads the unfiltered list, unless a load is already running
		if(s.length()<=0 && !WeShopAroundView.isLoading(aroundView))
		{
			// The flag is set before the thread starts, so a second clear at once starts no
			// second load.
			WeShopAroundView.setLoading(aroundView, true) ;
			WeShopAroundView.setKeyword(aroundView, "") ;
			WeShopAroundView.setPage(aroundView, 1) ;
			WeShopAroundView.getShops(aroundView).clear() ;
			WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged() ;
			new Thread(WeShopAroundView.getLoadTask(aroundView)).start() ;
		}
	}

}
