/*
 * On refresh, passes the page's stored load result to the activity's applyGalleryInfo.
 */
package unnamed;

import cn.zhui.client3543567.view.CommodityDetailPageView;

public final class DetailRefreshListener implements RefreshCallback {
	
	private CommodityDetailPageView view;

	public DetailRefreshListener(CommodityDetailPageView view){
		this.view = view;
	}
	
	@Override
	public final void onRefresh() {
		CommodityDetailPageView.getActivity(this.view).applyGalleryInfo(CommodityDetailPageView.getResult(this.view));
	}
}
