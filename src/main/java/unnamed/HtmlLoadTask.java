package unnamed;

import cn.zhui.client3543567.view.CommodityDetailPageView;

/**
 * Background loader for the detail page; the flag set first keeps a second run from starting a
 * parallel fetch.
 */
public final class HtmlLoadTask implements Runnable {
	
	final CommodityDetailPageView view;

	public HtmlLoadTask(CommodityDetailPageView view){
		this.view = view;
	}

	@Override
	public final void run() {
		if (!CommodityDetailPageView.c(this.view)) {
			// Set before the fetch so concurrent runs see the page as loading; cleared again on
			// failure, or by setUI once the page shows.
			CommodityDetailPageView.a(this.view,true);
			ApiClient.logDebug("AppDebug", "StartLoadingHtml");
			try {
				CommodityDetailPageView.a(this.view,ApiClient.getHtmlPage(
						CommodityDetailPageView.b(this.view),
						CommodityDetailPageView.d(this.view).zid,
						CommodityDetailPageView.d(this.view).actionId, "",
						CommodityDetailPageView.d(this.view).actionParam, 1, 0, "",
						"", 200, CommodityDetailPageView.d(this.view), true));
				ApiClient.logDebug("AppDebug", "EndLoadingHtml");
				// A failed page result is shown as an action dialog posted to the handler, because
				// dialogs must run on the UI thread.
				if (!CommodityDetailPageView.a(this.view).status.success) {
					StatusInfo page  = CommodityDetailPageView.a(this.view).status;
					CommodityDetailPageView.e(this.view).post(new HtmlResultPoster(this, page));
				} else {
					this.view.setUI(
							CommodityDetailPageView.b(this.view),
							CommodityDetailPageView.a(this.view).content.detail);
					CommodityDetailPageView.f(this.view).dismiss();
				}
			} catch (Exception e) {
				CommodityDetailPageView.a(this.view,false);
				CommodityDetailPageView.f(this.view).dismiss();
				CommodityDetailPageView.e(this.view).post(new ErrorDialogTask(this, e));
			}
		}
	}
}
