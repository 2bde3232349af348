/*
 * Opens the share screen for the shown commodity. It passes the page's item, the detail's title
 * and its first picture URL, or an empty string when there are no pictures.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.ShareActivity;
import cn.zhui.client3543567.view.CommodityDetailPageView;

final class ShareClickListener implements View.OnClickListener {
	
	private DetailViewUpdater owner;


	ShareClickListener(DetailViewUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(CommodityDetailPageView.getActivity(this.owner.view), ShareActivity.class);
		intent.putExtra("ActionItem", CommodityDetailPageView.getItem(this.owner.view));
		intent.putExtra("Title", this.owner.data.info.title);
		intent.putExtra(
				"ImageURL",
				(this.owner.data.info.pictures.length > 0) ? this.owner.data.info.pictures[0]
						: "");
		CommodityDetailPageView.getActivity(this.owner.view).startActivity(intent);
	}
}
