/*
 * Runs the page's stored second action when the second button is tapped, reading the action at
 * click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CommodityDetailPageView;

final class TertiaryActionListener implements View.OnClickListener {
	
	private DetailViewUpdater owner;


	TertiaryActionListener(DetailViewUpdater owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		MessageHelper.handleAction(this.owner.activity,
				CommodityDetailPageView.getSecondAction(this.owner.view), null);
	}
}
