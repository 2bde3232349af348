/*
 * Try-again button of the person detail error dialog: it runs the view's load runnable on a new
 * thread and then shows the progress dialog again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.PersonDetailPageView;

final class PersonDetailRetryListener
  implements DialogInterface.OnClickListener
{
  private PersonDetailErrorRunnable outer;

  PersonDetailRetryListener(PersonDetailErrorRunnable errorDialog)
  {
    this.outer = errorDialog;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    new Thread(PersonDetailPageView.getLoadRunnable(outer.outer.view)).start();
	PersonDetailPageView.getProgressDialog(outer.outer.view).show();
  }
}
