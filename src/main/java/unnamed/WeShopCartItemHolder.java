/*
 * Caches the image, text and layout views of one cart row so they can be filled without new
 * lookups. The fields are package-visible, and the constructor takes the cart view but has an
 * empty body.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopCartView;

public final class WeShopCartItemHolder
{
	ImageView thumbnail ;
	TextView nameText ;
	TextView priceText ;
	TextView specText ;
	TextView countText ;
	TextView totalText ;
	TextView stockText ;
	TextView removeText ;
	ImageView badgeImage ;
	LinearLayout contentLayout ;
	LinearLayout rootLayout ;
	
	WeShopCartItemHolder(WeShopCartView cartView)
	{}
}
