/*
 * Inflates the checkbox_item layout and exposes its check box in a public field for the caller to
 * read and set.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ActionView;

public final class CheckBoxItemView extends LinearLayout
{
  public CheckBox checkBox;

  public CheckBoxItemView(ActionView actionView, Context context)
  {
    super(context);
    inflate(context, R.layout.checkbox_item, this);
    this.checkBox = ((CheckBox)findViewById(R.id.checkbox_item_check));
  }
}
