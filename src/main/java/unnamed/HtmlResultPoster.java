/*
 * Runs on the page's handler to show the page's action dialog for a failed load status.
 */
package unnamed;

import cn.zhui.client3543567.view.CommodityDetailPageView;

final class HtmlResultPoster implements Runnable {
	private StatusInfo result;
	private HtmlLoadTask owner;

	HtmlResultPoster(HtmlLoadTask owner, StatusInfo result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		this.owner.view.showActionDialog(CommodityDetailPageView.getActivity(this.owner.view), result);
	}
}
