package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.ContentShowView;

/**
 * Loads the content page's next page, which ContentShownTask adds below the ones shown.
 */
public final class ContentMoreListener implements View.OnClickListener {
	private ContentShowView view;

	public ContentMoreListener(ContentShowView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		// Raised before the thread starts, so the load asks for the next page.
		view.CurrentPage++;
		view.progressDialog.show();
		new Thread(view.loadContent).start();
	}
}
