/*
 * Loads a module page off the UI thread and stores the data on the view, then posts a failed
 * status to the UI thread or runs the loaded-page step and closes the progress dialog; an
 * exception resets the loading flag, closes the dialog and posts an error dialog.
 */
package unnamed;

import cn.zhui.client3543567.view.ModulePageView;

public final class ModulePageLoadRunnable
  implements Runnable
{
  final ModulePageView view;

  public ModulePageLoadRunnable(ModulePageView view)
  {
    this.view = view;
  }

  public final void run()
  {
    try
    {
      if (!ModulePageView.isLoading(this.view))
      {
        ModulePageView.setLoading(this.view, true);
        ModulePageView.setPageData(this.view, ApiClient.loadModulePage(ModulePageView.getActivity(this.view), ModulePageView.getModuleId(this.view), ModulePageView.getPageArgs(this.view)));
        if (!ModulePageView.getPageData(this.view).status.success){
      	  // A failed status leaves the loading flag set, and the progress dialog is not closed
      	  // here.
      	  StatusInfo status = ModulePageView.getPageData(this.view).status;
      	  ModulePageView.getUiHandler(this.view).post(new ModulePageLoadCallbackRunnable(this,status));
        }else{
      	  ModulePageView.onPageLoaded(this.view);
      	  ModulePageView.getProgressDialog(this.view).dismiss();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ModulePageView.setLoading(this.view, false);
      ModulePageView.getProgressDialog(this.view).dismiss();
      ModulePageView.getUiHandler(this.view).post(new ModulePageErrorRunnable(this,e));
    }
  }
}
