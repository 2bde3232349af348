/*
 * Runs on the UI thread after a module page load throws and shows an alert with the exception's
 * message, whose try-again button restarts loading and whose exit button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ModulePageView;

final class ModulePageErrorRunnable
  implements Runnable
{
  final ModulePageLoadRunnable outer;
  private Exception error;

  ModulePageErrorRunnable(ModulePageLoadRunnable outer, Exception error)
  {
    this.outer = outer;
    this.error = error;
  }

  public final void run()
  {
    new AlertDialog.Builder(ModulePageView.getActivity(outer.view))
    .setIcon(R.drawable.dialog_alert_icon)
    .setTitle(R.string.dialog_title_tip)
    .setMessage(this.error.getMessage())
    .setPositiveButton(R.string.btn_try_again, new ModulePageRetryListener(this))
    .setNegativeButton(R.string.btn_exit, new ModulePageErrorExitListener(this)).show();
  }
}
