/*
 * Handles a choice from a list dialog whose entries follow a status result's actions: an index
 * inside the action list runs that action, and the next index starts a new load thread unless the
 * result disables retry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3543567.view.ModulePageView;

public final class ModulePageChoiceListener
  implements DialogInterface.OnClickListener
{
  private ModulePageView view;
  private StatusInfo result;
  private Context context;
  private CharSequence[] items;

  public ModulePageChoiceListener(ModulePageView view, StatusInfo page, Context context, CharSequence[] items)
  {
    this.view = view;
    this.result = page;
    this.context = context;
    this.items = items;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // With 3 actions, 0 to 2 run an action, 3 retries, and any higher index does nothing.
    if (which < this.result.actions.size())
    {
      MessageHelper.handleAction(this.context, (ActionItem)this.result.actions.get(which), null);
    }
    else if ((which == this.result.actions.size()) && (!this.result.noRetry))
    {
      // the entry right after the action items retries loading
      new Thread(ModulePageView.getLoadRunnable(this.view)).start();
    }
  }
}
