package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.view.ModulePageView;

/**
 * Reports a load error with a retry button and a button that closes the activity. The message
 * comes from the exception and may be null.
 */
final class ModulePageErrorRunnable
  implements Runnable
{
  final ModulePageLoadRunnable outer;
  private Exception error;

  ModulePageErrorRunnable(ModulePageLoadRunnable paramModulePageLoadRunnable, Exception paramException)
  {
    this.outer = paramModulePageLoadRunnable;
    this.error = paramException;
  }

  public final void run()
  {
    new AlertDialog.Builder(ModulePageView.getActivity(outer.view))
    .setIcon(2130837672)
    .setTitle(2131165224)
    .setMessage(this.error.getMessage())
    .setPositiveButton(2131165223, new ModulePageRetryListener(this))
    .setNegativeButton(2131165275, new ModulePageErrorExitListener(this)).show();
  }
}
