/*
 * TimerTask that toggles the soft keyboard through the activity's InputMethodManager. It shows the
 * keyboard if hidden and hides it if shown, passing no show flags and the HIDE_NOT_ALWAYS hide
 * flag.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3543567.view.WeShopShopHomeView;

import java.util.TimerTask;

/**
 * Runs on a Timer thread, not the UI thread.
 */
public final class SoftInputToggler extends TimerTask
{
	/**
	 * The home view the task reaches the activity through.
	 */
	private WeShopShopHomeView view;

	public SoftInputToggler(WeShopShopHomeView view)
	{
	  this.view = view;
	}

  public final void run()
  {
    ((InputMethodManager)WeShopShopHomeView.getActivity(view).getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
