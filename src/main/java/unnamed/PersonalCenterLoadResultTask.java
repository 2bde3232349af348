/*
 * Runs on the UI thread after PersonalCenterLoadTask gets a successful reply. It marks the pager
 * as loaded, updates its page counter and hint texts, and keeps the reply's cursor.
 */
package unnamed;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopPersonalCenterView;

final class PersonalCenterLoadResultTask implements Runnable {
	private PersonalCenterLoadTask outer;
	private DetailResponse result;

	PersonalCenterLoadResultTask(PersonalCenterLoadTask task, DetailResponse response) {
		this.outer = task;
		this.result = response;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getPager(this.outer.view).loaded = true;
		// Post-increment: with page 1, the text ends in " 1" and page becomes 2.
		WeShopPersonalCenterView.getLoadedCountView(this.outer.view).setText(WeShopPersonalCenterView.getContext(this.outer.view).getResources().getString(R.string.my_loadoff) + 
				" " + WeShopPersonalCenterView.getPager(this.outer.view).page++);
		WeShopPersonalCenterView.getLoadHintView(this.outer.view).setText(WeShopPersonalCenterView.getContext(this.outer.view).getResources().getString(R.string.my_loadup));
		// A null cursor keeps the pager's previous cursor.
		if (this.result.cursor != null) {
			WeShopPersonalCenterView.getPager(this.outer.view).cursor = this.result.cursor;
		}
	}
}
