/*
 * A click listener that simply hides the menu of the menu bar it holds.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.BaseMenuBar;

public final class MenuBarClickListener
  implements View.OnClickListener
{
  private BaseMenuBar menuBar;

  public MenuBarClickListener(BaseMenuBar menuBar)
  {
    this.menuBar = menuBar;
  }

  public final void onClick(View view)
  {
    this.menuBar.hideMenu();
  }
}
