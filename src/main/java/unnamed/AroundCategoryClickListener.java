package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopAroundView;

/**
 * Tapping the category bar offers the categories to filter the nearby shops by.
 */
public final class AroundCategoryClickListener implements View.OnClickListener {
	private WeShopAroundView aroundView;

	public AroundCategoryClickListener(WeShopAroundView aroundView) {
		this.aroundView = aroundView;
	}

	/**
	 * Keeps no state of its own; each tap goes to the view given at construction.
	 */
	public final void onClick(View v) {
		WeShopAroundView.showCategories(aroundView);
	}
}
