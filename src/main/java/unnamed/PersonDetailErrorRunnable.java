package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.view.PersonDetailPageView;

/**
 * Offers retry or exit after a person detail load error.
 */
final class PersonDetailErrorRunnable
  implements Runnable
{
  final PersonDetailLoadRunnable outer;
  private Exception error;

  PersonDetailErrorRunnable(PersonDetailLoadRunnable paramPersonDetailLoadRunnable, Exception paramException)
  {
    this.outer = paramPersonDetailLoadRunnable;
    this.error = paramException;
  }

  public final void run()
  {
    try
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(PersonDetailPageView.getActivity(outer.view));
      localBuilder.setIcon(2130837672);
      localBuilder.setTitle(2131165224);
      localBuilder.setMessage(this.error.getMessage());
      localBuilder.setPositiveButton(2131165223, new PersonDetailRetryListener(this));
      localBuilder.setNegativeButton(2131165225, new PersonDetailErrorExitListener(this));
      localBuilder.show();
      return;
    }
    catch (Exception localException)
    {
      // Any failure while building or showing the dialog is only printed, so no dialog appears.
      localException.printStackTrace();
    }
  }
}
