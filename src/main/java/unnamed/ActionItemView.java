package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.view.ActionView;

/**
 * Row view for an action item with left and right areas, an icon and a button taken from the
 * inflated layout.
 */
public final class ActionItemView extends LinearLayout
{
  public Button button;
  public ImageView icon;
  public RelativeLayout leftLayout;
  public RelativeLayout rightLayout;

  /**
   * The ActionView argument is not used; lookups must follow the inflate call.
   */
  public ActionItemView(ActionView actionView, Context context)
  {
    super(context);
    inflate(context, 2130903043, this);
    this.leftLayout = ((RelativeLayout)findViewById(2131361810));
    this.rightLayout = ((RelativeLayout)findViewById(2131361813));
    this.icon = ((ImageView)findViewById(2131361808));
    this.button = ((Button)findViewById(2131361809));
  }
}
