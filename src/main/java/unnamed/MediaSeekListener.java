/*
 * Seeks the media player when the user drags the seek bar. Progress changes made in code are
 * ignored here.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3543567.MediaPlayerActivity;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
	private MediaPlayerActivity activity;

	public MediaSeekListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar media) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar media) {
	}

	@Override
	public final void onProgressChanged(SeekBar media, int progress,
			boolean fromUser) {
		if (fromUser) {
			// Progress is scaled to a time position: with max 100, progress 25 and a 200000 ms
			// duration, seekTo receives 50000.
			MediaPlayerActivity.getPlayer(activity).seekTo(
					(int) ((progress * 1.0) / media.getMax()
							* MediaPlayerActivity.getPlayer(activity).getDuration()));
			media.setProgress(progress);
		}
	}
}
