/*
 * Holds the child views of one order row. OrderListAdapter stores it as the row's tag so a
 * recycled row can be rebound without looking its views up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopMyOrderView;

public final class OrderViewHolder {
	TextView titleView;
	ImageView iconView;
	TextView nameView;
	TextView subtitleView;
	TextView quantityView;
	TextView priceView;
	TextView action1View;
	TextView action2View;
	
	OrderViewHolder(WeShopMyOrderView myOrderView){
		
	}
}
