/*
 * Runs the page's stored primary action when the primary button is tapped, reading the action at
 * click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CommodityDetailPageView;

final class PrimaryActionListener implements View.OnClickListener {
	
	private DetailViewUpdater owner;


	PrimaryActionListener(DetailViewUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		MessageHelper.handleAction(this.owner.activity,
				CommodityDetailPageView.getPrimaryAction(this.owner.view), null);
	}
}
