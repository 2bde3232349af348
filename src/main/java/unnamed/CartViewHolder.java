/*
 * Holds the views of one cart row. Product rows fill name, price, quantityInput and
 * quantityWatcher, and shop header rows fill the rest. OrderCartAdapter checks which group is null
 * to tell the row kind.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopOrderCartView;

public final class CartViewHolder {
	TextView name;
	TextView price;
	EditText quantityInput;
	CartQuantityWatcher quantityWatcher;
	TextView storeName;
	TextView count;
	TextView subtotal;
	TextView remark;
	TextView discount;
	TextView tag;
	LinearLayout expandBar;
	RelativeLayout expandPanel;
	TextView actionLabel;
	RelativeLayout storePanel;
	TextView shopTitle;

	CartViewHolder(WeShopOrderCartView weShopOrderCartView) {
	}
}
