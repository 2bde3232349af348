/*
 * On a click, runs the first action of its group through the action view, with the activity and
 * the view's current param.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.ActionView;

public final class ActionItemClickListener
  implements View.OnClickListener
{
  private ActionGroup group;

  private ActionView view;

  public ActionItemClickListener(ActionView actionView, ActionGroup actionGroup)
  {
    this.view = actionView;
    this.group = actionGroup;
  }

  public final void onClick(View clicked)
  {
    ActionView.runAction(this.view, ActionView.getActivity(this.view), (ActionItem)this.group.actions.get(0), ActionView.getParams(this.view).param);
  }
}
