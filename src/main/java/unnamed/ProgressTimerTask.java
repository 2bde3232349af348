/*
 * Fired each second by the timer that MediaPreparedListener schedules. It posts a
 * ProgressUpdateTask to the activity handler so the UI update runs on that handler's thread.
 */
package unnamed;

import cn.zhui.client3543567.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {

	final MediaPreparedListener outer;

	// Constructor.
	ProgressTimerTask(MediaPreparedListener outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		MediaPlayerActivity.getHandler(outer.activity).post(new ProgressUpdateTask(this));
	}
}
