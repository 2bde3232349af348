package unnamed;

import cn.zhui.client3543567.MediaPlayerActivity;

/**
 * Handler-side step that writes elapsed/total time text and moves the progress bar while playback
 * runs.
 */
final class ProgressUpdateTask implements Runnable {

	private ProgressTimerTask timerTask;

	// Constructor.
	ProgressUpdateTask(ProgressTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public final void run() {

		// Only update while the video is playing.
		if (MediaPlayerActivity.getPlayer(timerTask.outer.activity).isPlaying()) {

			// Get current playback time.
			float time = MediaPlayerActivity.getPlayer(timerTask.outer.activity)
					.getCurrentPosition();

			// Get length of video file.
			int duration = MediaPlayerActivity.getPlayer(timerTask.outer.activity).getDuration();

			// Update text view with time information.
			MediaPlayerActivity.getTimeText(timerTask.outer.activity).setText(
					MediaPlayerActivity.formatTime((int) time) + " / "
							+ MediaPlayerActivity.formatTime(duration));

			// Update progress bar based upon the percentage of video file
			// length played.
			MediaPlayerActivity.getProgressBar(timerTask.outer.activity)
					.setProgress(
							(int) ((time / duration) * MediaPlayerActivity
									.getProgressBar(timerTask.outer.activity).getMax()));
		}
	}
}
