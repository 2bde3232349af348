/*
 * Inflates the action_item layout and holds its two side layouts, icon and button in public fields
 * so callers can fill and wire them.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ActionView;

public final class ActionItemView extends LinearLayout
{
  public Button button;
  public ImageView icon;
  public RelativeLayout leftLayout;
  public RelativeLayout rightLayout;

  public ActionItemView(ActionView actionView, Context context)
  {
    super(context);
    // Inflating with this as the root attaches the layout's children here, so the lookups below
    // search this view's own subtree.
    inflate(context, R.layout.action_item, this);
    this.leftLayout = ((RelativeLayout)findViewById(R.id.action_item_left));
    this.rightLayout = ((RelativeLayout)findViewById(R.id.action_item_right));
    this.icon = ((ImageView)findViewById(R.id.action_item_icon));
    this.button = ((Button)findViewById(R.id.action_item_button));
  }
}
