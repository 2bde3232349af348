/*
 * Touch listener that shows the viewer's controller on every touch event. On down and up it
 * requests focus for the touched view if the view lacks it. Returning false leaves the event to
 * the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.ImageViewerActivity;

public final class ImageViewerFocusTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;

	public ImageViewerFocusTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		// Show controller on any touch action.
		activity.controller.show();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		return false;
	}
}
