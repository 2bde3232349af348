package unnamed;

import android.app.AlertDialog;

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
      // Shows an error dialog whose only button is retry; if the dialog cannot be built, the
      // exception is only printed.
      new AlertDialog.Builder(CShakeView.getContext(view)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165407).setNegativeButton(2131165225, new ShakeRetryListener(this)).show();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
