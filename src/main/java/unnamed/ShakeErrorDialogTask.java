/*
 * Shows an alert telling the user that a shake failed, with a single close button wired to
 * ShakeRetryListener. If building or showing the dialog fails, the stack trace is printed and
 * nothing else happens.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CShakeView;

public final class ShakeErrorDialogTask implements Runnable
{
  CShakeView view;

  public ShakeErrorDialogTask(CShakeView cShakeView)
  {
	  view = cShakeView;
  }

  @Override
  public final void run()
  {
    try
    {
      new AlertDialog.Builder(CShakeView.getContext(view)).setIcon(R.drawable.dialog_alert_icon).setTitle(R.string.dialog_title_tip).setMessage(R.string.shake_failed).setNegativeButton(R.string.btn_close, new ShakeRetryListener(this)).show();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
