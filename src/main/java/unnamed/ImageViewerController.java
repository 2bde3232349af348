package unnamed;

import android.os.Handler;
import android.view.View;

/**
 * The image viewer's controls (its menu and close button): shown, they hide again after three
 * seconds unless shown again.
 */
public final class ImageViewerController implements Runnable {
	private View panel;
	private Handler handler;

	public ImageViewerController(View panel, Handler handler) {
		this.panel = panel;
		this.handler = handler;
	}

	public final void show() {
		panel.setVisibility(View.VISIBLE);
		// A pending hide is cancelled first, so each show restarts the full three seconds.
		handler.removeCallbacks(this);
		handler.postDelayed(this, 3000);
	}

	public final void toggle() {
		if (panel.getVisibility() == View.VISIBLE) {
			run();
		} else {
			show();
		}
	}

	/** Hides the controls. */
	public final void run() {
		// Also cancels a pending hide, since toggle calls this directly.
		handler.removeCallbacks(this);
		panel.setVisibility(View.GONE);
	}
}
