/*
 * Fetches the user detail for the pager's source id on the calling thread. On a success status it
 * posts the result task to the view's handler. A failed status is dropped, and exceptions are only
 * printed.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadTask implements Runnable {
	final WeShopPersonalCenterView view;
	
	public PersonalCenterLoadTask(WeShopPersonalCenterView weshopview) {
		this.view = weshopview;
	}

	@Override
	public final void run() {
		try {
			DetailResponse detailResponse = ApiClient.getUserDetail(WeShopPersonalCenterView.getContext(view), WeShopPersonalCenterView.getPager(view).source.id);
			if (detailResponse.status.success) {
				WeShopPersonalCenterView.getHandler(view).post(new PersonalCenterLoadResultTask(this, detailResponse));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
