package unnamed;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.PersonDetailPageView;

/**
 * Shows a person's page that was loaded again, on the UI thread.
 */
public final class PersonDetailShowRunnable implements Runnable {
	private PersonDetailPageView view;
	private BaseActivity activity;
	private ContentData content;

	public PersonDetailShowRunnable(PersonDetailPageView view, BaseActivity activity, ContentData content) {
		this.view = view;
		this.activity = activity;
		this.content = content;
	}

	public final void run() {
		// The content is captured on the loading thread and shown only when this runs.
		view.show(activity, content);
	}
}
