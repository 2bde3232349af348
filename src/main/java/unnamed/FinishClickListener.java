/*
 * Click listener that closes the image viewer activity by finishing it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.ImageViewerActivity;

public final class FinishClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;

	public FinishClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
