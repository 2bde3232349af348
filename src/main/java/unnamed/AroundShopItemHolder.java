/*
 * Caches the avatar and text views of one shop row, stored as the row's tag so the adapter can
 * reuse them.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3543567.component.RoundImageView;
import cn.zhui.client3543567.view.WeShopAroundView;

public final class AroundShopItemHolder
{
	RoundImageView avatar ;
	TextView titleText ;
	TextView subtitleText ;
	TextView hoursText ;
	TextView distanceText ;
	
	public AroundShopItemHolder(WeShopAroundView aroundView)
	{}
}
