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
    // The flags are CLEAR_TOP (0x4000000) and SINGLE_TOP (0x20000000): activities above an
    // existing main activity are closed and that instance is reused.
    intent.setFlags(67108864);
    intent.addFlags(536870912);
    this.adapter.activity.startActivity(intent);
  }
}
