/*
 * Close button of the person detail load-error dialog: it finishes the activity hosting the person
 * detail page, which it reaches through the error runnable and its loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.PersonDetailPageView;

final class PersonDetailErrorExitListener
  implements DialogInterface.OnClickListener
{
  private PersonDetailErrorRunnable outer;

  PersonDetailErrorExitListener(PersonDetailErrorRunnable errorDialog)
  {
    this.outer = errorDialog;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    PersonDetailPageView.getActivity(outer.outer.view).finish();
  }
}
