/*
 * Turns the index of a tapped dialog button into a response. Indexes below the result's action
 * count run that action. The index equal to the count reloads, unless retry is off. The last
 * choice closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.ActionView;

public final class ActionDialogClickListener
  implements DialogInterface.OnClickListener
{
  private ActionView view;

  private CharSequence[] choices;

  private StatusInfo result;

  public ActionDialogClickListener(ActionView actionView, StatusInfo status, CharSequence[] choices)
  {
    this.view = actionView;
    this.result = status;
    this.choices = choices;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // Each action index maps straight to the same position in result.actions, so the choices must
    // list the actions first and in the same order.
    if (which < this.result.actions.size())
    {
      MessageHelper.handleAction(ActionView.getActivity(this.view), (ActionItem)this.result.actions.get(which), null);
      return;
    }
    // The retry slot shows the progress dialog first, then runs the view's load task on a new
    // thread.
    if ((which == this.result.actions.size()) && (!this.result.noRetry))
    {
      ActionView.getProgressDialog(this.view).show();
      new Thread(ActionView.getLoadTask(this.view)).start();
      return;
    }
    // Example: with two actions and three choices, index 2 reaches this branch only when noRetry
    // is set.
    if (which == -1 + this.choices.length)
    {
      ActionView.getActivity(this.view).finish();
      return;
    }
  }
}
