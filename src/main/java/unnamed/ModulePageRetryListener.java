/*
 * Try-again button of the module page error dialog: it shows the progress dialog again and then
 * runs the view's load runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.ModulePageView;

final class ModulePageRetryListener
  implements DialogInterface.OnClickListener
{
  private ModulePageErrorRunnable outer;

  ModulePageRetryListener(ModulePageErrorRunnable outer)
  {
    this.outer = outer;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    ModulePageView.getProgressDialog(outer.outer.view).show();
    new Thread(ModulePageView.getLoadRunnable(outer.outer.view)).start();
  }
}
