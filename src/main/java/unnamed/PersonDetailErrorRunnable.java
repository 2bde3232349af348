/*
 * Runs on the UI thread after a person detail load throws and shows an alert with the exception
 * message, a try-again button that restarts loading and a close button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.view.PersonDetailPageView;
import cn.zhui.client3543567.R;

final class PersonDetailErrorRunnable
  implements Runnable
{
  final PersonDetailLoadRunnable outer;
  private Exception error;

  PersonDetailErrorRunnable(PersonDetailLoadRunnable loader, Exception error)
  {
    this.outer = loader;
    this.error = error;
  }

  public final void run()
  {
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(PersonDetailPageView.getActivity(outer.view));
      builder.setIcon(R.drawable.dialog_alert_icon);
      builder.setTitle(R.string.dialog_title_tip);
      builder.setMessage(this.error.getMessage());
      builder.setPositiveButton(R.string.btn_try_again, new PersonDetailRetryListener(this));
      builder.setNegativeButton(R.string.btn_close, new PersonDetailErrorExitListener(this));
      builder.show();
      return;
    }
    catch (Exception e)
    {
      // Any failure while building or showing the dialog is only printed.
      e.printStackTrace();
    }
  }
}
