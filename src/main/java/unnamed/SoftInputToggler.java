package unnamed;

import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3543567.view.WeShopShopHomeView;

import java.util.TimerTask;

/**
 * Runs on a Timer thread, not the UI thread; flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
 */
public final class SoftInputToggler extends TimerTask
{
	private WeShopShopHomeView view;

	public SoftInputToggler(WeShopShopHomeView view)
	{
	  this.view = view;
	}

  public final void run()
  {
    ((InputMethodManager)WeShopShopHomeView.getActivity(view).getSystemService("input_method")).toggleSoftInput(0, 2);
  }
}
