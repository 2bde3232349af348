package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.main;

/**
 * Closes the menu and brings the main activity to the front.
 */
final class MainActivityClickListener
  implements View.OnClickListener
{
  private MenuItemAdapter adapter;

  MainActivityClickListener(MenuItemAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View view)
  {
    this.adapter.menuBar.hideMenu();
    Intent intent = new Intent(this.adapter.activity, main.class);
    // CLEAR_TOP and SINGLE_TOP: activities above an existing main activity are closed and that
    // instance is reused.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.adapter.activity.startActivity(intent);
  }
}
