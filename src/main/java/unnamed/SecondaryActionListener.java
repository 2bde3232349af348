/*
 * Runs the page's stored link action when the link section is tapped, reading the action at click
 * time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CommodityDetailPageView;

final class SecondaryActionListener implements View.OnClickListener {
	
	private DetailViewUpdater owner;


	SecondaryActionListener(DetailViewUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		MessageHelper.handleAction(this.owner.activity,
				CommodityDetailPageView.getLinkAction(this.owner.view), null);
	}
}
