/*
 * Runs the page's stored icon action when the icon section is tapped, reading the action at click
 * time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CommodityDetailPageView;

final class ImageClickListener implements View.OnClickListener {
	
	private DetailViewUpdater owner;


	ImageClickListener(DetailViewUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		MessageHelper.handleAction(this.owner.activity,
				CommodityDetailPageView.getIconAction(this.owner.view), null);
	}
}
