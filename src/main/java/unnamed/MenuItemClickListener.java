/*
 * Calls the menu bar's action listener's onRetry when the refresh menu row is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.BaseMenuBar;

final class MenuItemClickListener
  implements View.OnClickListener
{
  private MenuItemAdapter adapter;

  MenuItemClickListener(MenuItemAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View view)
  {
    // Without an action listener the click does nothing.
    if (BaseMenuBar.getActionListener(this.adapter.menuBar) != null)
      BaseMenuBar.getActionListener(this.adapter.menuBar).onRetry();
  }
}
