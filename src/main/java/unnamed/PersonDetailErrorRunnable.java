package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.view.PersonDetailPageView;
import cn.zhui.client3543567.R;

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
      localBuilder.setIcon(R.drawable.dialog_alert_icon);
      localBuilder.setTitle(R.string.dialog_title_tip);
      localBuilder.setMessage(this.error.getMessage());
      localBuilder.setPositiveButton(R.string.btn_try_again, new PersonDetailRetryListener(this));
      localBuilder.setNegativeButton(R.string.btn_close, new PersonDetailErrorExitListener(this));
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
