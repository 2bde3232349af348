/*
 * Inflates the edit_item layout and exposes its icon, button, text input and counter label in
 * public fields. The input and counter are the pair that the character-count watcher updates.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ActionView;

public final class EditItemView extends LinearLayout
{
  public Button button;
  public TextView counter;
  public ImageView icon;
  public EditText input;

  public EditItemView(ActionView actionView, Context context)
  {
    super(context);
    // Inflating with this as the root places the children inside this layout, which lets the
    // findViewById calls below find them.
    inflate(context, R.layout.edit_item, this);
    this.icon = ((ImageView)findViewById(R.id.edit_item_icon));
    this.button = ((Button)findViewById(R.id.edit_item_button));
    this.input = ((EditText)findViewById(R.id.edit_item_input));
    this.counter = ((TextView)findViewById(R.id.edit_item_counter));
  }
}
