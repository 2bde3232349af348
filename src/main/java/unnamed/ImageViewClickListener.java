/*
 * On a click, opens the image dialog activity for the bound image item, passing that item's source
 * id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.ImageViewDialogActivity;
import cn.zhui.client3543567.view.ActionView;

public final class ImageViewClickListener
  implements View.OnClickListener
{
  private ActionView view;

  private ImageItem item;

  public ImageViewClickListener(ActionView actionView, ImageItem imageItem)
  {
    this.view = actionView;
    this.item = imageItem;
  }

  public final void onClick(View clicked)
  {
    Intent intent = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
    // The "SourceID" extra is the only data the new activity receives from here.
    intent.putExtra("SourceID", this.item.sourceId);
    ActionView.getActivity(this.view).startActivity(intent);
  }
}
