/*
 * Click listener that calls toggle() on the image viewer's controller for every click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.ImageViewerActivity;

public final class ImageViewerClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;

	public ImageViewerClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.controller.toggle();
	}
}
