/*
 * Builds the rows of the nearby-shop list from the ShopInfo items in the list it shares with the
 * shop view. Each row shows the avatar image loaded at 70 by 70, the shop name, the business
 * hours, the distance and a discount badge.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.RoundImageView;
import cn.zhui.client3543567.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends ArrayAdapterBase
{
    private LayoutInflater inflater ;
    private WeShopAroundView aroundView ;
    private BaseActivity activity ;
    private ArrayList shops = new ArrayList() ;
    
    public Object getItem(int position)
    {
         return (ShopInfo)shops.get(position) ;
    }
    
    AroundShopAdapter(WeShopAroundView aroundView, BaseActivity activity, ScrollStateListener config, ArrayList shops, ListView listView)
    {
    	// The base adapter gets the same list and the scroll state listener.
    	super(activity, config, shops) ;
    	this.aroundView = aroundView ;
    	this.activity = activity ;
    	// This is the same list the view appends to, so new shops appear after the next notify.
    	this.shops = shops ;
    	
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
    }
    
    public int getCount()
    {
         return shops.size() ;
    }

    public long getItemId(int position)
    {
         return position ;
    }

	@Override
	protected View createItemView(int position, View view, ViewGroup parent)
	{
		AroundShopItemHolder holder ;
		// A row is reused only when its tag is a shop holder. Otherwise a fresh row is inflated
		// and its views are cached in a new holder.
		if(view != null && view.getTag() != null && (view.getTag() instanceof AroundShopItemHolder))
		{
			holder = (AroundShopItemHolder)view.getTag() ;
		}
		else
		{
			view = inflater.inflate(R.layout.view_shop_list_item, null) ;
			holder = new AroundShopItemHolder(aroundView) ;
			holder.avatar = (RoundImageView)view.findViewById(R.id.shop_avatar) ;
			holder.titleText = (TextView)view.findViewById(R.id.shop_title) ;
			holder.subtitleText = (TextView)view.findViewById(R.id.shop_detail) ;
			holder.hoursText = (TextView)view.findViewById(R.id.shop_hours) ;
			holder.distanceText = (TextView)view.findViewById(R.id.shop_distance) ;
			view.setTag(holder) ;
		}
		
		ShopInfo shopInfo = (ShopInfo)shops.get(position) ;
		if(shopInfo != null)
		{
			// Each string field is compared with equals, so it must be non-null, and an empty URL
			// skips the image load.
			if(!shopInfo.imageUrl.equals(""))
	   		{
	     		activity.imageLoader.displayImage((Context)activity, shopInfo.imageUrl, (ImageView)holder.avatar, 70, 70, "", 0);
	   		}
			if(!shopInfo.name.equals(""))
	   		{
	     		// The shop name goes into the detail view, and the title view carries the discount
	     		// badge.
	     		holder.subtitleText.setText(shopInfo.name) ;
	   		}
			if(!shopInfo.businessHours.equals(""))
	   		{
	     		holder.hoursText.setText("营业时间: " + shopInfo.businessHours) ;
	   		}
			else
			{
	     		// Empty hours still show the label with a placeholder, so a recycled row never
	     		// keeps another shop's hours.
	     		holder.hoursText.setText("营业时间: 暂无") ;
			}
			if(!shopInfo.distance.equals(""))
	   		{
	     		holder.distanceText.setText(shopInfo.distance) ;
	   		}
			
			switch(shopInfo.discountType)
			{
			// Discount type 1 shows the badge, also on a recycled row that the default case hid.
			case 1:
				holder.titleText.setVisibility(View.VISIBLE) ;
				holder.titleText.setText("折") ;
				holder.titleText.setBackgroundColor(aroundView.getResources().getColor(R.color.discount_color)) ;
				
				break ;
			default:
				// Invisible rather than gone, so the badge keeps its space and the rows line up.
				holder.titleText.setVisibility(View.INVISIBLE) ;
				
				break ;
			}
		}
		
		return view ;
	}
	
}
