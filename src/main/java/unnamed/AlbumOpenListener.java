/*
 * Opens the album screen when the main picture is tapped. It starts AlbumActivity from the page's
 * activity with "isExtends" set to true and the page's whole picture array as "piclist".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.AlbumActivity;
import cn.zhui.client3543567.view.CommodityDetailPageView;

final class AlbumOpenListener implements View.OnClickListener {
	
	private DetailViewUpdater owner;


	AlbumOpenListener(DetailViewUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(CommodityDetailPageView.getActivity(this.owner.view), AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", CommodityDetailPageView.getPictures(this.owner.view));
		CommodityDetailPageView.getActivity(this.owner.view).startActivity(intent);
	}
}
