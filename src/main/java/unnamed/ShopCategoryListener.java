package unnamed;

import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3543567.view.WeShopShopHomeView;

/**
 * The category button shows the shop's categories; the one chosen lists its items from the first
 * page.
 */
public final class ShopCategoryListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private WeShopShopHomeView view;

	public ShopCategoryListener(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View button) {
		// The button opens the panel; the choice arrives in the dialog onClick below.
		WeShopShopHomeView.getPopupPanel(view).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes the shop's categories, so the panel's entries must be in the same order.
		WeShopShopHomeView.setCategoryId(view, ((ActionItem) WeShopShopHomeView.getShopHome(view).categories.get(which)).actionId);
		// The refresh is posted, after the chosen category id is set.
		WeShopShopHomeView.getUiHandler(view).post(new ShopHomeRefreshRunnable(view));
	}
}
