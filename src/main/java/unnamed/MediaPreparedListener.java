package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3543567.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

/**
 * Runs once the player is prepared: reveals the time text, starts playback and begins periodic
 * progress updates.
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerActivity activity;

	// Constructor.
	public MediaPreparedListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {

		// Apply changes to current view.
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);
		// The title is fixed text; it does not come from the media source.
		MediaPlayerActivity.getTitleText(activity).setText("film");

		// When the video file is ready for playback.
		mediaPlayer.start();

		// Schedule a runnable that updates the progress every second.
		Runnable progressUpdateRunnable = new ProgressTimerTask(this);
		// First update fires one second after preparation, then every second; the timer thread
		// only posts to the handler.
		MediaPlayerActivity.getTimer(activity).scheduleAtFixedRate(progressUpdateRunnable, 1000l,
				1000l, TimeUnit.MILLISECONDS);
	}
}
