/*
 * Click listener that switches the media player activity's player between playing and paused.
 * While playing, it pauses and shows the play icon; otherwise it starts playback and shows the
 * pause icon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.MediaPlayerActivity;
import cn.zhui.client3543567.R;

public final class PlayPauseClickListener implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public PlayPauseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {

			// If video is playing.
			MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(
					R.drawable.media_play);
			MediaPlayerActivity.getPlayer(activity).pause();
		} else {

			// If video is not playing.
			MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(
					R.drawable.media_pause);
			MediaPlayerActivity.getPlayer(activity).start();
		}
	}
}
