/*
 * Treats search, next, go and done from the keyboard as a search submit. It hides the keyboard,
 * restores the hint and icon if the box is empty, and stores the text as the keyword. For a
 * non-empty keyword it restarts the list at page 1 and loads it on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopAroundView;

public final class AroundSearchEditorActionListener implements TextView.OnEditorActionListener
{
	private WeShopAroundView aroundView ;
	
	public AroundSearchEditorActionListener(WeShopAroundView aroundView)
	{
		this.aroundView = aroundView ;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if(actionId == EditorInfo.IME_ACTION_SEARCH
    			|| actionId == EditorInfo.IME_ACTION_NEXT
    			|| actionId == EditorInfo.IME_ACTION_GO
    			|| actionId == EditorInfo.IME_ACTION_DONE)
    	{
    		if(aroundView.inputMethodManager.isActive())
    		{
				aroundView.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0) ;
        		if(WeShopAroundView.getSearchInput(aroundView).getText().toString().equals(""))
        		{
        			WeShopAroundView.getSearchInput(aroundView).setHint(R.string.around_shop_search_hint) ;
        			WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE) ;
        		}
        		WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false) ;
    		}
    		WeShopAroundView.setKeyword(aroundView, WeShopAroundView.getSearchInput(aroundView).getText().toString()) ;
    		// An empty keyword starts no load here; the text watcher reloads when the box is
    		// emptied.
    		if(!WeShopAroundView.getKeyword(aroundView).equals(""))
    		{
    			// Page reset and clearing come before the thread starts, so the loaded page is
    			// appended to an empty list.
    			WeShopAroundView.setPage(aroundView, 1) ;
    			WeShopAroundView.getShops(aroundView).clear() ;
			WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged() ;
    			new Thread(WeShopAroundView.getLoadTask(aroundView)).start() ;
    		}
    		
    		// Consuming the action stops the default editor handling, while other actions return
    		// false and keep it.
    		return true ;
    	}
		
		return false ;
	}

}
