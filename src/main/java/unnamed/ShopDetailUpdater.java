/*
 * Fills the shop detail screen from the view's current shop info: title, logo, business hours,
 * address, summary, phone, detail page, notice and discount badge. Empty strings mostly leave a
 * widget as it was, while title, hours and phone fall back to fixed text, and nothing happens when
 * no shop info is set. It touches views, so it has to run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopAroundDetailView;

public final class ShopDetailUpdater
  implements Runnable
{
  private WeShopAroundDetailView view;

  public ShopDetailUpdater(WeShopAroundDetailView view)
  {
    this.view = view;
  }

  public final void run()
  {
    if (WeShopAroundDetailView.getShopInfo(this.view) != null)
    {
      // The string fields are compared with equals, so each one read below has to be non-null. A
      // non-empty name sets both the in-view title and the activity title; an empty one sets only
      // the activity title, from a resource.
      if (!WeShopAroundDetailView.getShopInfo(this.view).name.equals(""))
      {
        WeShopAroundDetailView.getTitleView(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).name);
        WeShopAroundDetailView.getActivity(this.view).setTitleText(WeShopAroundDetailView.getShopInfo(this.view).name);
      }
      else
      {
        WeShopAroundDetailView.getActivity(this.view).setTitle(R.string.shop_detail_title);
      }
      if (!WeShopAroundDetailView.getShopInfo(this.view).imageUrl.equals(""))
        WeShopAroundDetailView.getActivity(this.view).imageLoader.displayImage(WeShopAroundDetailView.getActivity(this.view), WeShopAroundDetailView.getShopInfo(this.view).imageUrl, WeShopAroundDetailView.getLogoView(this.view), 70, 70, "", 0);
      if (!WeShopAroundDetailView.getShopInfo(this.view).businessHours.equals(""))
        WeShopAroundDetailView.getHoursView(this.view).setText("营业时间: " + WeShopAroundDetailView.getShopInfo(this.view).businessHours);
      else
        WeShopAroundDetailView.getHoursView(this.view).setText("营业时间: 暂无");
      // Address, summary and notice change only when they are non-empty.
      if (!WeShopAroundDetailView.getShopInfo(this.view).address.equals(""))
        WeShopAroundDetailView.getAddressView(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).address);
      if (!WeShopAroundDetailView.getShopInfo(this.view).summary.equals(""))
        WeShopAroundDetailView.getSummaryView(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).summary);
      if (!WeShopAroundDetailView.getShopInfo(this.view).phone.equals(""))
        WeShopAroundDetailView.getPhoneView(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).phone);
      else
        WeShopAroundDetailView.getPhoneView(this.view).setText(R.string.shop_no_phone);
      if (!WeShopAroundDetailView.getShopInfo(this.view).detailUrl.equals(""))
        WeShopAroundDetailView.getDetailWebView(this.view).loadUrl(WeShopAroundDetailView.getShopInfo(this.view).detailUrl);
      if (!WeShopAroundDetailView.getShopInfo(this.view).notice.equals(""))
        WeShopAroundDetailView.getNoticeView(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).notice);
      // Type 1 shows the badge with a one-character label and the badge color; any other value
      // hides it, but because it is INVISIBLE it keeps its layout space.
      switch (WeShopAroundDetailView.getShopInfo(this.view).discountType)
      {
      case 1:
        WeShopAroundDetailView.getBadgeView(this.view).setText("折");
        WeShopAroundDetailView.getBadgeView(this.view).setBackgroundColor(this.view.getResources().getColor(R.color.shop_discount_badge));
        break;
      default:
        WeShopAroundDetailView.getBadgeView(this.view).setVisibility(View.INVISIBLE);
        break;
      }
    }
  }
}
