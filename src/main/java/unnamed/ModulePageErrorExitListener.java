package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.ModulePageView;

/**
 * When the user gives up after a load error, this closes the activity holding the module page.
 */
final class ModulePageErrorExitListener
  implements DialogInterface.OnClickListener
{
  private ModulePageErrorRunnable outer;

  ModulePageErrorExitListener(ModulePageErrorRunnable paramModulePageErrorRunnable)
  {
    this.outer = paramModulePageErrorRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    ModulePageView.getActivity(outer.outer.view).finish();
  }
}
