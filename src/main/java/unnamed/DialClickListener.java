package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3543567.view.WeShopAroundDetailView;

/**
 * Opens the dialer with the shop phone filled in. The user still places the call.
 */
public final class DialClickListener
  implements View.OnClickListener
{
  private WeShopAroundDetailView view;
  private ShopInfo shopInfo;

  public DialClickListener(WeShopAroundDetailView paramWeShopAroundDetailView, ShopInfo paramShopInfo)
  {
    this.view = paramWeShopAroundDetailView;
    this.shopInfo = paramShopInfo;
  }

  public final void onClick(View paramView)
  {
    // An empty phone does nothing. The phone must not be null.
    if (!this.shopInfo.phone.equals(""))
    {
      Intent localIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.shopInfo.phone));
      localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      WeShopAroundDetailView.getActivity(this.view).startActivity(localIntent);
    }
  }
}
