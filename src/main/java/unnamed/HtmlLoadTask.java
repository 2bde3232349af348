/*
 * Loads the detail page in the background and routes the result. run is started on its own thread
 * and does nothing while the page is already loading. It fetches the page through
 * ApiClient.getHtmlPage with the page item's zid, action id and parameter, and stores the result
 * on the page. A failed status is posted to the page's handler as HtmlResultPoster, success goes
 * to setUI followed by dismissing the progress dialog, and an exception goes to ErrorDialogTask.
 */
package unnamed;

import cn.zhui.client3543567.view.CommodityDetailPageView;

public final class HtmlLoadTask implements Runnable {
	
	final CommodityDetailPageView view;

	public HtmlLoadTask(CommodityDetailPageView view){
		this.view = view;
	}

	@Override
	public final void run() {
		if (!CommodityDetailPageView.isLoading(this.view)) {
			// Set before the fetch so concurrent runs see the page as loading; cleared again on
			// failure, or by setUI once the page shows.
			CommodityDetailPageView.setLoading(this.view,true);
			ApiClient.logDebug("AppDebug", "StartLoadingHtml");
			try {
				CommodityDetailPageView.setResult(this.view,ApiClient.getHtmlPage(
						CommodityDetailPageView.getActivity(this.view),
						CommodityDetailPageView.getItem(this.view).zid,
						CommodityDetailPageView.getItem(this.view).actionId, "",
						CommodityDetailPageView.getItem(this.view).actionParam, 1, 0, "",
						"", 200, CommodityDetailPageView.getItem(this.view), true));
				ApiClient.logDebug("AppDebug", "EndLoadingHtml");
				// The status reported by the server decides the outcome; a thrown exception is
				// handled separately below.
				if (!CommodityDetailPageView.getResult(this.view).status.success) {
					StatusInfo page  = CommodityDetailPageView.getResult(this.view).status;
					CommodityDetailPageView.getHandler(this.view).post(new HtmlResultPoster(this, page));
				} else {
					this.view.setUI(
							CommodityDetailPageView.getActivity(this.view),
							CommodityDetailPageView.getResult(this.view).content.detail);
					CommodityDetailPageView.getProgressDialog(this.view).dismiss();
				}
			} catch (Exception e) {
				// Clearing the flag lets a later retry from the error dialog run the fetch again.
				CommodityDetailPageView.setLoading(this.view,false);
				CommodityDetailPageView.getProgressDialog(this.view).dismiss();
				CommodityDetailPageView.getHandler(this.view).post(new ErrorDialogTask(this, e));
			}
		}
	}
}
