/*
 * On retry, reloads the commodity detail page through its activity.
 */
package unnamed;

import cn.zhui.client3543567.view.CommodityDetailPageView;

public final class DetailUpdateListener implements RetryCallback {
	
	private CommodityDetailPageView view;

	public DetailUpdateListener(CommodityDetailPageView view){
		this.view = view;
	}

	@Override
	public final void onRetry() {
		CommodityDetailPageView.reload(this.view,CommodityDetailPageView.getActivity(this.view));
	}
}
