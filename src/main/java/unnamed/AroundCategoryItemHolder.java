/*
 * Holds the name view of one category row so the adapter can set it without a new lookup.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopAroundView;

public final class AroundCategoryItemHolder
{
	TextView nameText ;
	
	public AroundCategoryItemHolder(WeShopAroundView aroundView)
	{}
}
