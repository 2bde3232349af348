/*
 * Touch listener that shows the image viewer's controller on any touch. It returns false, so the
 * view still receives and handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.ImageViewerActivity;

public final class ImageViewerTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;

	public ImageViewerTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.controller.show();
		return false;
	}
}
