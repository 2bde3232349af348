/*
 * Opens the phone dialer prefilled with the shop's number; when the phone field is empty, the tap
 * does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3543567.view.WeShopAroundDetailView;

public final class DialClickListener
  implements View.OnClickListener
{
  private WeShopAroundDetailView view;
  private ShopInfo shopInfo;

  public DialClickListener(WeShopAroundDetailView view, ShopInfo shopInfo)
  {
    this.view = view;
    this.shopInfo = shopInfo;
  }

  public final void onClick(View v)
  {
    if (!this.shopInfo.phone.equals(""))
    {
      // ACTION_DIAL only fills in the number, and the user still has to place the call.
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.shopInfo.phone));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      WeShopAroundDetailView.getActivity(this.view).startActivity(intent);
    }
  }
}
