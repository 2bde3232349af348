/*
 * Exit button of the module page load-error dialog: it finishes the activity hosting the module
 * page, which it reaches through the error runnable and its loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.ModulePageView;

final class ModulePageErrorExitListener
  implements DialogInterface.OnClickListener
{
  private ModulePageErrorRunnable outer;

  ModulePageErrorExitListener(ModulePageErrorRunnable outer)
  {
    this.outer = outer;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    ModulePageView.getActivity(outer.outer.view).finish();
  }
}
